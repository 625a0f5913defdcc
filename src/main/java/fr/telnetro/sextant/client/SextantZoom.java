package fr.telnetro.sextant.client;

import com.exploredspace.lens.LensTier;

import fr.telnetro.sextant.SextantConfig;

import io.github.mortuusars.exposure.util.Fov;

import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_437;

/**
 * Sextant magnification: scroll-wheel zoom while aiming, using Exposure's
 * focal length to FOV conversion.
 *
 * <p>The resulting FOV drives the camera projection and, scaled by the config,
 * the turn sensitivity.</p>
 */
public final class SextantZoom {
    /** Length of a zoom transition. */
    private static final long ANIMATION_MS = 300;

    /**
     * -1 means not chosen yet. The first aim starts at 50, clamped to the configured range.
     */
    private static double focalLength = -1;
    private static double fromFov;
    private static double toFov;
    private static long animationStart;
    private static boolean active;

    private SextantZoom() {}

    private static double normalFov() {
        return class_310.method_1551().field_1690.method_41808().method_41753();
    }

    private static double widestFov() {
        return Fov.focalLengthToFov(SextantConfig.get().focalMin);
    }

    private static double narrowestFov() {
        return Fov.focalLengthToFov(SextantConfig.get().focalMax);
    }

    /** Ease-out progress of the current transition, 0 (still animating from) to 1. */
    private static double progress() {
        double t = class_3532.method_15350((System.currentTimeMillis() - animationStart) / (double) ANIMATION_MS, 0.0, 1.0);
        // Exponential ease-out: at t = 0.5 progress is 1 - 2^-5 ≈ 0.969. It snaps to exactly 1 at
        // the end.
        return t >= 1 ? 1 : 1 - Math.pow(2, -10 * t);
    }

    private static void animate(double from, double to) {
        fromFov = from;
        toFov = to;
        animationStart = System.currentTimeMillis();
    }

    private static void update() {
        boolean aiming = SextantClient.aiming() && class_310.method_1551().field_1690.method_31044().method_31034();
        // Acts only when aiming changes, so holding the aim does not restart the animation every
        // frame.
        if (aiming == active) return;

        if (aiming) {
            if (focalLength < 0) focalLength = class_3532.method_15350(50.0, SextantConfig.get().focalMin, SextantConfig.get().focalMax);
            // Re-clamped on each aim, so a stored value outside the current focalMin..focalMax
            // range is pulled back in.
            focalLength = class_3532.method_15350(focalLength, SextantConfig.get().focalMin, SextantConfig.get().focalMax);
            animate(normalFov(), Fov.focalLengthToFov(focalLength));
        } else {
            // Zooms out from wherever the view is now, so leaving mid-transition does not jump.
            animate(currentFov(), normalFov());
        }
        active = aiming;
    }

    public static double currentFov() {
        return class_3532.method_16436(progress(), fromFov, toFov);
    }

    /**
     * The camera FOV. Pass the unmodified {@code original} so the view can ease
     * back to it after aiming ends.
     */
    public static double modifyFov(double original) {
        update();
        if (active) return currentFov();
        double p = progress();
        // Eases from the last zoomed FOV to the live original rather than to a stored value.
        return p >= 1 ? original : class_3532.method_16436(p, fromFov, original);
    }

    /** Scroll to zoom, only while aiming. */
    public static boolean scroll(long window, double amount) {
        class_310 mc = class_310.method_1551();
        // Scrolls in other windows, or while a screen or overlay is open, are left to the game.
        if (amount == 0 || window != mc.method_22683().method_4490()) return false;
        if (mc.field_1755 != null || mc.method_18506() != null) return false;
        update();
        if (!active) return false;

        zoom(amount > 0, class_437.method_25442());
        return true;
    }

    private static void zoom(boolean in, boolean precise) {
        double current = currentFov();
        double min = SextantConfig.get().focalMin;

        double step = 8 * (1 - class_3532.method_15350((min - current) / min, 0.3, 1.0));
        // Adding the distance still left to the previous target makes rapid scrolling accelerate.
        // Precise mode takes a quarter of the change.
        double change = step + Math.abs(toFov - current) * 0.8;
        if (precise) change *= 0.25;

        // A smaller FOV means more zoom, so zooming in subtracts. The result is clamped between
        // the FOVs of focalMax and focalMin.
        double fov = class_3532.method_15350(toFov + (in ? -change : change), narrowestFov(), widestFov());
        // When a clamp limit leaves the target unchanged, no new animation starts.
        if (!class_3532.method_20390(fov, toFov)) {
            animate(current, fov);
            focalLength = Fov.fovToFocalLength(fov);
        }
    }

    /**
     * Turn rate scaled with the current FOV while magnified.
     *
     * <p>How much of it is applied is the player's choice; see
     * {@link SextantConfig#zoomSensitivityInfluence}.</p>
     */
    public static double sensitivity(double original) {
        if (!active) return original;
        // Scaled by current over normal FOV, e.g. 10 over 70 gives a seventh of the rate.
        // Influence 0 keeps the original and 1 applies the full scaling.
        double scaled = currentFov() * original / normalFov();
        return class_3532.method_16436(SextantConfig.get().zoomSensitivityInfluence, original, scaled);
    }

    public static double focalLength() {
        return focalLength < 0 ? class_3532.method_15350(50.0, SextantConfig.get().focalMin, SextantConfig.get().focalMax) : focalLength;
    }

    /** The lens tier matching the current focal length, for the catalogue's detection filter. */
    public static LensTier tier() {
        return LensTier.fromFocalLength((int) Math.round(focalLength()));
    }
}
