// Stand-in for Minecraft's Formatting (net.minecraft.util.Formatting): the colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1080(0xAAAAAA), field_1063(0x555555);

    public final int color;

    class_124(int color) { this.color = color; }
}
