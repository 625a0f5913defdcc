package fr.telnetro.sextant.client;

import com.exploredspace.client.net.ClientCatalogCache;
import com.exploredspace.client.render.SkyCache;
import com.exploredspace.cosmic.CosmicObject;
import com.exploredspace.integration.exposure.ExposureCompat;

import fr.telnetro.sextant.SextantSights;

import java.util.Set;

import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.jetbrains.annotations.Nullable;

/**
 * What the crosshair rests on in the sky.
 *
 * <p>Only objects listed by {@link SkyCache#visibleTonight} for the current
 * night can be aimed at.</p>
 */
public final class SkyAim {
    private SkyAim() {}

    /** Whether it is night, when stars can be aimed at. */
    public static boolean night(class_310 mc) {
        return SextantSights.night(mc.field_1687);
    }

    /**
     * The star the crosshair rests on, or null when nothing is aimed at. During
     * the day the only possible target is the horizon reading.
     */
    @Nullable
    public static class_2960 target(class_310 mc) {
        if (mc.field_1687 == null || mc.field_1724 == null) return null;
        if (!night(mc)) {
            // By day, no catalogue object is considered, only the north horizon.
            return SextantSights.onNorthHorizon(mc.field_1724, 0) ? SextantSights.NORTH_HORIZON : null;
        }

        long dayTime = mc.field_1687.method_8532();
        class_4184 camera = mc.field_1773.method_19418();
        class_243 look = ExposureCompat.directionFrom(camera.method_19330(), camera.method_19329());
        // Day index at 24000 ticks per day, e.g. day time 50000 is day 2.
        Set<class_2960> upTonight = SkyCache.visibleTonight(dayTime / 24_000L);

        class_2960 best = null;
        double bestAngle = Double.MAX_VALUE;
        for (var e : ClientCatalogCache.registry().entrySet()) {
            CosmicObject obj = e.getValue();
            // Objects without sky data, or not up tonight, are skipped.
            if (obj.sky().isEmpty() || !upTonight.contains(e.getKey())) continue;
            // Only objects already studied or resolvable with the current optics.
            if (!ClientCatalogCache.isStudied(e.getKey()) && !SextantZoom.tier().canDetect(obj.requiredTier())) continue;

            SkyCache.Basis b = SkyCache.basisOf(e.getKey(), obj, dayTime);
            double dot = b.dx * look.field_1352 + b.dy * look.field_1351 + b.dz * look.field_1350;
            if (dot < 0.5) continue; // more than 60 degrees off the look direction

            // Clamped before acos so that a dot product slightly over 1 from rounding gives 0
            // degrees instead of NaN.
            double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, dot))));
            // The object must lie within half its spread, and the closest one wins. On a tie, the
            // first one found is kept.
            if (angle <= obj.sky().get().spread() * 0.5 && angle < bestAngle) {
                bestAngle = angle;
                best = e.getKey();
            }
        }
        return best;
    }
}
