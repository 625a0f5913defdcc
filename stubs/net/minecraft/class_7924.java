// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public final class class_7924 {
    private static final class_2960 ROOT = class_2960.method_60656("root");

    public static final class_5321<class_2378<class_1937>> field_41223 = new class_5321<>(ROOT, class_2960.method_60656("dimension"));
    public static final class_5321<class_2378<class_1761>> field_44688 = new class_5321<>(ROOT, class_2960.method_60656("item_group"));
}
