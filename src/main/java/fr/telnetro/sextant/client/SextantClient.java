/*
 * Client-side wiring for the sextant. It registers a model predicate, hooks the item's start, stop
 * and use-tick callbacks, and receives the waystone-menu and reading-result packets. While the
 * local player uses the sextant, useTick asks SkyAim for a target each tick and counts consecutive
 * ticks on the same one. Reaching the configured count sends one reading request and latches read
 * until the next reset. The result packet shows the player's rounded position with the star name,
 * starts the waypoint timer and plays a sound. The HUD callback draws scope, aim HUD and waypoints
 * using camera data captured in the world pass.
 */
package fr.telnetro.sextant.client;

import com.exploredspace.client.net.ClientCatalogCache;
import com.exploredspace.cosmic.CosmicObject;

import fr.telnetro.sextant.SextantTelnetro;
import fr.telnetro.sextant.SextantConfig;
import fr.telnetro.sextant.SextantItem;
import fr.telnetro.sextant.SextantSights;
import fr.telnetro.sextant.mixin.client.GuiAccessor;
import fr.telnetro.sextant.network.OpenWaystoneMenuPayload;
import fr.telnetro.sextant.network.SextantReadingPayload;
import fr.telnetro.sextant.network.SextantResultPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1309;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_5272;

/**
 * Client side of the sextant.
 *
 * <ul>
 *   <li>Tracks {@link #aimed} and how long it has been held, for the aiming HUD.</li>
 *   <li>Sends {@link SextantReadingPayload} once the same target has been held
 *       for the configured number of ticks.</li>
 *   <li>Shows the returned position for a while, and draws the waypoint
 *       markers in the world.</li>
 * </ul>
 */
public class SextantClient implements ClientModInitializer {
    /**
     * Target seen on the previous use tick; null when nothing is aimed at, which the HUD shows as
     * the scan text or a daytime hint.
     */
    private static class_2960 aimed;
    /**
     * Consecutive use ticks on aimed, with the first tick counted as 1; feeds the HUD progress
     * bar.
     */
    private static int aimTicks;
    /**
     * Latched once a reading is sent, so useTick stops counting and no second request goes out
     * until reset runs on the next start or stop of use.
     */
    private static boolean read;

    /** True while the player is using the sextant. */
    public static boolean aiming() {
        // The null check comes first because there is no player outside a world; the active-stack
        // test keeps other items in use from counting.
        class_310 mc = class_310.method_1551();
        return mc.field_1724 != null
                && mc.field_1724.method_6115()
                && mc.field_1724.method_6030().method_31574(SextantTelnetro.SEXTANT);
    }

    @Override
    public void onInitializeClient() {
        // The "using" property is 1 only while the entity is using this very stack instance
        // (identity comparison), letting the model switch pose during use.
        class_5272.method_27879(SextantTelnetro.SEXTANT, SextantTelnetro.id("using"),
                (stack, level, entity, seed) ->
                        entity != null && entity.method_6115() && entity.method_6030() == stack ? 1.0f : 0.0f);

        // Start and stop both clear the aim state, so every use counts from zero and a new reading
        // can be taken after one has been sent.
        SextantItem.clientStart = SextantClient::reset;
        SextantItem.clientStop = SextantClient::reset;
        SextantItem.clientUseTick = SextantClient::useTick;

        ClientPlayNetworking.registerGlobalReceiver(OpenWaystoneMenuPayload.TYPE, (payload, context) -> {
            // Refresh an already open menu instead of opening a new one.
            if (context.client().field_1755 instanceof WaystoneScreen waystone) {
                waystone.refresh(payload.waystonesInstalled(), payload.entries());
            } else {
                context.client().method_1507(new WaystoneScreen(payload.waystonesInstalled(), payload.entries()));
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(SextantResultPayload.TYPE,
                (payload, context) -> showResult(context.client(), payload));

        HudRenderCallback.EVENT.register((graphics, tickCounter) -> {
            // Nothing is drawn while the HUD is hidden.
            if (class_310.method_1551().field_1690.field_1842) return;
            boolean aiming = aiming();
            // The scope needs first-person view as well as aiming, while the aim HUD only needs
            // aiming.
            SextantScope.render(graphics, aiming && class_310.method_1551().field_1690.method_31044().method_31034());
            if (aiming) renderAimHud(graphics);
            // Waypoints are drawn whether or not the player is aiming, until their own timer runs
            // out.
            WaypointOverlay.render(graphics);
        });
        // Camera matrices are captured at the end of the world pass, so the HUD pass of the same
        // frame projects with current values.
        WorldRenderEvents.END.register(WaypointOverlay::captureCamera);
    }

    private static void reset() {
        aimed = null;
        aimTicks = 0;
        read = false;
    }

    /** One tick of use; counts how long the local player holds the same target. */
    private static void useTick(class_1309 entity) {
        class_310 mc = class_310.method_1551();
        // The callback passes a living entity that need not be the local player; those calls and
        // any tick after a reading are ignored.
        if (entity != mc.field_1724 || read) return;

        class_2960 target = SkyAim.target(mc);
        // Losing the target drops the count entirely rather than pausing it.
        if (target == null) {
            aimed = null;
            aimTicks = 0;
        } else if (target.equals(aimed)) {
            if (++aimTicks >= SextantConfig.get().holdTicks) {
                read = true;
                ClientPlayNetworking.send(new SextantReadingPayload(target));
            }
        } else {
            aimed = target;
            aimTicks = 1;
        }
    }

    /**
     * The horizon reading is the mod's own translated string; catalogued
     * objects use their name key, anything else falls back to its path.
     */
    private static class_2561 starName(class_2960 star) {
        if (star.equals(SextantSights.NORTH_HORIZON)) {
            return class_2561.method_43471("sight.exposure_sextant_telnetro.north_horizon");
        }
        return ClientCatalogCache.object(star)
                .map(CosmicObject::nameKey)
                .map(class_2561::method_43471)
                .orElse(class_2561.method_43470(star.method_12832()));
    }

    // --- Result ---

    private static void showResult(class_310 mc, SextantResultPayload payload) {
        // The packet can arrive without a player or world, and both are needed for the position
        // and the world time below.
        if (mc.field_1724 == null || mc.field_1687 == null) return;
        // Config seconds are converted to game ticks, e.g. 5 seconds gives 100 ticks.
        int ticks = SextantConfig.get().displaySeconds * 20;
        // The coordinates are the player's own, rounded when the result arrives, not values
        // carried in the payload.
        mc.field_1705.method_1758(class_2561.method_43469(
                "message.exposure_sextant_telnetro.position",
                starName(payload.star()),
                Math.round(mc.field_1724.method_23317()),
                Math.round(mc.field_1724.method_23318()),
                Math.round(mc.field_1724.method_23321())), false);
        ((GuiAccessor) mc.field_1705).sextant$setOverlayMessageTime(ticks);

        // The waypoints stay visible for their own configured time.
        WaypointOverlay.show(payload.waypoints(),
                mc.field_1687.method_8510() + (long) SextantConfig.get().waypointSeconds * 20);
        mc.field_1724.method_5783(class_3417.field_26980, 1.0f, 1.2f);
    }

    // --- Aiming HUD ---

    private static void renderAimHud(class_332 g) {
        // Text sits 32% of the screen height below centre, e.g. height 480 gives cy 240 and bottom
        // 393.
        class_310 mc = class_310.method_1551();
        int cx = g.method_51421() / 2;
        int cy = g.method_51443() / 2;
        int bottom = cy + (int) (g.method_51443() * 0.32);

        if (read) {
            centered(g, mc, class_2561.method_43471("hud.exposure_sextant_telnetro.done"), cx, bottom, 0xFF8CF2FF);
        } else if (aimed == null) {
            // At night the player is told to scan; by day dayHint steers them toward the north
            // horizon instead.
            centered(g, mc, SkyAim.night(mc) ? class_2561.method_43471("hud.exposure_sextant_telnetro.scan") : dayHint(mc), cx, bottom, 0xFFBBBBBB);
        } else {
            int color = 0xFF8CF2FF;
            int half = 16;
            brackets(g, cx, cy, half, color);
            centered(g, mc, starName(aimed), cx, cy + half + 6, color);

            int width = 60;
            // Integer fill width capped at the bar width, e.g. holdTicks 40 and aimTicks 10 give
            // 60 * 10 / 40 = 15 pixels.
            int filled = Math.min(width, width * aimTicks / SextantConfig.get().holdTicks);
            // A translucent 2-pixel-high track is drawn first, then the filled part over it in the
            // aim colour.
            g.method_25294(cx - width / 2, cy + half + 18, cx + width / 2, cy + half + 20, 0x66000000);
            g.method_25294(cx - width / 2, cy + half + 18, cx - width / 2 + filled, cy + half + 20, color);
            centered(g, mc, class_2561.method_43471("hud.exposure_sextant_telnetro.hold"), cx, bottom, color);
        }

    }

    /** Daytime hint guiding the player toward the north horizon. */
    private static class_2561 dayHint(class_310 mc) {
        SextantConfig config = SextantConfig.get();
        // Checks run in order: no sky view, then heading, then pitch, so only one hint shows at a
        // time.
        if (!SextantSights.seesSky(mc.field_1724)) return class_2561.method_43471("hud.exposure_sextant_telnetro.day_no_sky");
        float yaw = SextantSights.yawFromNorth(mc.field_1724);
        // The sign of the yaw picks the turn direction once it leaves the configured tolerance.
        if (Math.abs(yaw) > config.dayYawTolerance) {
            return class_2561.method_43471(yaw > 0
                    ? "hud.exposure_sextant_telnetro.day_left"
                    : "hud.exposure_sextant_telnetro.day_right");
        }
        // Positive pitch looks downward in Minecraft, so it asks the player to raise their view.
        return class_2561.method_43471(mc.field_1724.method_36455() > 0
                ? "hud.exposure_sextant_telnetro.day_raise"
                : "hud.exposure_sextant_telnetro.day_lower");
    }

    /**
     * Eight one-pixel strokes of length 5 form the four corners of a square of side 2 * half, e.g.
     * 32 pixels for half 16.
     */
    private static void brackets(class_332 g, int cx, int cy, int half, int color) {
        int l = cx - half;
        int r = cx + half;
        int t = cy - half;
        int b = cy + half;
        int len = 5;
        g.method_25294(l, t, l + len, t + 1, color);
        g.method_25294(l, t, l + 1, t + len, color);
        g.method_25294(r - len, t, r, t + 1, color);
        g.method_25294(r - 1, t, r, t + len, color);
        g.method_25294(l, b - 1, l + len, b, color);
        g.method_25294(l, b - len, l + 1, b, color);
        g.method_25294(r - len, b - 1, r, b, color);
        g.method_25294(r - 1, b - len, r, b, color);
    }

    /**
     * Text is centred on cx over a translucent box padded by 2 pixels on each side, covering from
     * one pixel above y to 9 below, about one line of the font.
     */
    static void centered(class_332 g, class_310 mc, class_2561 text, int cx, int y, int color) {
        int w = mc.field_1772.method_27525(text);
        g.method_25294(cx - w / 2 - 2, y - 1, cx + w / 2 + 2, y + 9, 0x66000000);
        g.method_27535(mc.field_1772, text, cx - w / 2, y, color);
    }
}
