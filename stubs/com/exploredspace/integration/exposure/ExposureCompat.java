// Stand-in for Explored Space's ExposureCompat: the look direction from a yaw and a pitch, as Minecraft derives it.
package com.exploredspace.integration.exposure;

import net.minecraft.class_243;

public final class ExposureCompat {
    public static class_243 directionFrom(float yaw, float pitch) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }
}
