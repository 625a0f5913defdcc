/*
 * Keeps the waystone list and expiry game time handed over by show; it is active only while the
 * list is non-empty, a world exists and the game time is before the expiry. captureCamera copies
 * the world pass's projection, view and camera position. render projects each waypoint of the
 * current dimension through them and draws a diamond, name and distance, fading over the last 20
 * ticks.
 */
package fr.telnetro.sextant.client;

import fr.telnetro.sextant.network.WaystoneEntry;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.joml.Matrix4f;
import org.joml.Vector4f;

/**
 * Labelled world markers for the waystones returned with a sextant reading,
 * projected onto the HUD until they expire.
 */
public final class WaypointOverlay {
    /**
     * Alpha is 255 * min(1, left / 20), e.g. 10 ticks left gives 127.
     */
    private static final int FADE_TICKS = 20;

    /**
     * Starts empty, so nothing is active before the first reading arrives.
     */
    private static List<WaystoneEntry> waypoints = List.of();
    private static long until;

    /**
     * Copied into on each active world frame rather than replaced; they keep the values of the
     * last captured frame.
     */
    private static final Matrix4f projection = new Matrix4f();
    private static final Matrix4f view = new Matrix4f();
    /**
     * Zero vector until the first capture.
     */
    private static class_243 cameraPos = class_243.field_1353;

    private WaypointOverlay() {}

    public static void show(List<WaystoneEntry> list, long untilGameTime) {
        waypoints = list;
        until = untilGameTime;
    }

    private static boolean active(class_310 mc) {
        return !waypoints.isEmpty() && mc.field_1687 != null && mc.field_1687.method_8510() < until;
    }

    /** Grab the camera matrices from the world pass, where they actually exist. */
    public static void captureCamera(WorldRenderContext context) {
        // Skips the copy when nothing would be drawn, since render applies the same active check.
        if (!active(class_310.method_1551())) return;
        projection.set(context.projectionMatrix());
        view.set(context.positionMatrix());
        cameraPos = context.camera().method_19326();
    }

    public static void render(class_332 g) {
        class_310 mc = class_310.method_1551();
        if (!active(mc) || mc.field_1690.field_1842) return;

        long left = until - mc.field_1687.method_8510();
        int alpha = (int) (255 * Math.min(1, left / (double) FADE_TICKS));
        if (alpha < 8) return;

        Vector4f v = new Vector4f();
        for (WaystoneEntry w : waypoints) {
            // Only waystones in the player's current dimension are drawn.
            if (!w.dimension().equals(mc.field_1687.method_27983())) continue;

            // Centre of the block, two and a half blocks up.
            double x = w.pos().method_10263() + 0.5 - cameraPos.field_1352;
            // Offsets are made camera-relative before transforming, matching the camera-relative
            // coordinates the captured matrices are applied to in the world pass.
            double y = w.pos().method_10264() + 2.5 - cameraPos.field_1351;
            double z = w.pos().method_10260() + 0.5 - cameraPos.field_1350;

            v.set((float) x, (float) y, (float) z, 1);
            view.transform(v);
            projection.transform(v);
            if (v.w() <= 0.05f) continue; // behind the camera

            // Normalised device coordinates from -1 to 1 map onto screen pixels, with y flipped
            // because screen y grows downward; (0, 0) lands at the screen centre.
            float sx = (v.x() / v.w() * 0.5f + 0.5f) * g.method_51421();
            float sy = (0.5f - v.y() / v.w() * 0.5f) * g.method_51443();
            // A margin of 40 pixels horizontally and 20 vertically lets markers just off screen
            // still draw their partly visible labels.
            if (sx < -40 || sx > g.method_51421() + 40 || sy < -20 || sy > g.method_51443() + 20) continue;

            // Straight-line distance in blocks from the camera to the marker point 2.5 blocks
            // above the waystone.
            int distance = (int) Math.round(Math.sqrt(x * x + y * y + z * z));
            drawMarker(g, mc, (int) sx, (int) sy, w.name(), w.color(), distance, alpha);
        }
    }

    private static void drawMarker(class_332 g, class_310 mc, int sx, int sy,
                                   String name, int color, int distance, int alpha) {
        // The fade alpha goes in the top byte and is combined with each colour's RGB below.
        int a = alpha << 24;
        g.method_51448().method_22903();
        g.method_51448().method_46416(sx, sy, 0.0f);

        // Diamond reticle.
        g.method_51448().method_22903();
        // The diamond alone is drawn at 1.5 scale; the pop that follows returns the label to
        // normal size.
        g.method_51448().method_22905(1.5f, 1.5f, 1.0f);
        class_2561 icon = class_2561.method_43470("◆");
        g.method_27535(mc.field_1772, icon, -mc.field_1772.method_27525(icon) / 2, -10, a | (color & 0x00FFFFFF));
        g.method_51448().method_22909();

        class_2561 label = class_2561.method_43470(name);
        int w = mc.field_1772.method_27525(label);
        // Background opacity scales with the fade, e.g. alpha 127 gives 127 * 102 / 255 = 50.
        g.method_25294(-w / 2 - 2, 2, w / 2 + 2, 12, (alpha * 0x66 / 0xFF) << 24);
        g.method_27535(mc.field_1772, label, -w / 2, 3, a | 0x00FFFFFF);

        class_2561 dist = class_2561.method_43469("hud.exposure_sextant_telnetro.distance", distance);
        // The 0.75 scale applies to the distance line only, so y 18 sits at 13.5 pixels; the final
        // pop undoes it along with the translation.
        g.method_51448().method_22905(0.75f, 0.75f, 1.0f);
        g.method_27535(mc.field_1772, dist, -mc.field_1772.method_27525(dist) / 2, 18, a | 0x00BBBBBB);

        g.method_51448().method_22909();
    }
}
