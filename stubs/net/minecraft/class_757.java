// Stand-in for Minecraft's GameRenderer.
package net.minecraft;

public class class_757 {
    private final class_4184 camera = new class_4184();

    public class_4184 method_19418() { return camera; }

    /** getFov: the FOV setting; the mod's mixin hooks its return. */
    public double method_3196(class_4184 camera, float tickDelta, boolean changingFov) {
        return changingFov ? class_310.method_1551().field_1690.method_41808().method_41753() : 70.0;
    }
}
