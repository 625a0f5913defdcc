// Stand-in for Exposure's Fov: focal length (mm, 36 mm frame) to horizontal FOV (degrees) and back.
package io.github.mortuusars.exposure.util;

public final class Fov {
    private static final double FRAME_MM = 36.0;

    public static double focalLengthToFov(double focalLength) {
        return Math.toDegrees(2 * Math.atan(FRAME_MM / (2 * focalLength)));
    }

    public static double fovToFocalLength(double fov) {
        return FRAME_MM / (2 * Math.tan(Math.toRadians(fov) / 2));
    }
}
