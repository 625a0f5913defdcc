/*
 * Draws the scope each HUD frame as a square texture centred on screen, with black fills over the
 * rest of the screen. Its scale grows frame by frame toward 1.125 of the shorter screen side while
 * aiming. It resets to half size, and clears the chosen texture, whenever aiming stops.
 */
package fr.telnetro.sextant.client;

import com.mojang.blaze3d.systems.RenderSystem;

import fr.telnetro.sextant.SextantTelnetro;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

/**
 * The sextant's scope overlay.
 *
 * <p>Eases from half scale to slightly beyond fullscreen while aiming, and uses
 * the vanilla spyglass texture when the mod's own scope texture is missing.</p>
 */
public final class SextantScope {
    private static final class_2960 OWN = SextantTelnetro.id("textures/misc/sextant_scope.png");
    private static final class_2960 VANILLA = class_2960.method_60656("textures/misc/spyglass_scope.png");

    private static float scale = 0.5f;
    private static long lastFrame;
    private static class_2960 texture;

    private SextantScope() {}

    /**
     * The texture is resolved lazily by asking the resource manager for the mod's own file. It is
     * cached until aiming stops, so a resource change takes effect on the next use.
     */
    private static class_2960 texture(class_310 mc) {
        if (texture == null) {
            texture = mc.method_1478().method_14486(OWN).isPresent() ? OWN : VANILLA;
        }
        return texture;
    }

    /** Animate and render the scope; pass whether the player is aiming. */
    public static void render(class_332 g, boolean aiming) {
        long now = System.currentTimeMillis();
        // Elapsed time is expressed in 50 ms game ticks and capped at 1, e.g. 25 ms gives 0.5; the
        // first frame gives 0.
        float ticks = lastFrame == 0 ? 0 : Math.min(1f, (now - lastFrame) / 50f);
        lastFrame = now;

        if (!aiming) {
            scale = 0.5f;
            texture = null;
            return;
        }

        // Moves scale toward 1.125 by 0.5 * ticks of the gap, e.g. at 50 ms frames 0.5, 0.8125,
        // 0.96875.
        scale = class_3532.method_16439(0.5f * ticks, scale, 1.125f);

        class_310 mc = class_310.method_1551();
        int width = g.method_51421();
        int height = g.method_51443();
        float side = Math.min(width, height);
        // One ratio is always 1 and the other at least 1, so factor equals scale, e.g. 1920x1080
        // at scale 1 gives a 1080-pixel square.
        float factor = Math.min(width / side, height / side) * scale;

        int w = class_3532.method_15375(side * factor);
        int h = class_3532.method_15375(side * factor);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        int right = left + w;
        int bottom = top + h;

        RenderSystem.enableBlend();
        g.method_25291(texture(mc), left, top, -90, 0.0f, 0.0f, w, h, w, h);
        RenderSystem.disableBlend();

        // Four fills cover the bands below, above, left and right of the square, at the same depth
        // as the texture.
        g.method_48196(class_1921.method_51785(), 0, bottom, width, height, -90, 0xFF000000);
        g.method_48196(class_1921.method_51785(), 0, 0, width, top, -90, 0xFF000000);
        g.method_48196(class_1921.method_51785(), 0, top, left, bottom, -90, 0xFF000000);
        g.method_48196(class_1921.method_51785(), right, top, width, bottom, -90, 0xFF000000);
    }
}
