// Stand-in for Minecraft's Mouse: the two methods the mod's mixin hooks.
package net.minecraft;

public class class_312 {
    /**
     * Both do nothing here, unlike Minecraft's Mouse.
     */
    public void method_1598(long window, double horizontal, double vertical) {}

    public void method_1606(double timeDelta) {}
}
