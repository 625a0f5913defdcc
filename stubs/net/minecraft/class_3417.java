// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_26972 = new class_3414(class_2960.method_60656("item.spyglass.use"));
    public static final class_3414 field_26973 = new class_3414(class_2960.method_60656("item.spyglass.stop_using"));
    public static final class_3414 field_26980 = new class_3414(class_2960.method_60656("block.amethyst_block.chime"));
}
