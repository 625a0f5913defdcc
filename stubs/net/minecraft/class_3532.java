// Stand-in for Minecraft's MathHelper.
package net.minecraft;

public final class class_3532 {
    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    public static double method_15350(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static int method_15375(float value) { return (int) Math.floor(value); }

    public static float method_15393(float degrees) {
        float wrapped = degrees % 360.0f;
        return wrapped >= 180.0f ? wrapped - 360.0f : wrapped < -180.0f ? wrapped + 360.0f : wrapped;
    }

    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }

    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }

    public static boolean method_20390(double a, double b) { return Math.abs(b - a) < 1.0E-5f; }
}
