/*
 * Drives readings end to end through Game: two sky objects are catalogued once, then each test
 * joins, aims with look, starts with use and advances with tick. It checks the action-bar overlay,
 * the sounds played and what hud() records. The marker test places the camera and fires a
 * world-render END event before it draws the HUD.
 */
package fr.telnetro.sextant;

import static fr.telnetro.sextant.Game.MC;
import static org.junit.jupiter.api.Assertions.*;

import com.exploredspace.client.net.ClientCatalogCache;
import com.exploredspace.client.render.SkyCache;
import com.exploredspace.cosmic.CosmicObject;
import com.exploredspace.lens.LensTier;

import fr.telnetro.sextant.network.SextantReadingPayload;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.joml.Matrix4f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReadingTest {
    private static final class_2960 VEGA = class_2960.method_60655("exploredspace", "vega");
    private static final class_2960 FAINT = class_2960.method_60655("exploredspace", "faint");
    /**
     * Read once at class load, so it relies on earlier tests having put holdTicks back to 40.
     */
    private static final int HOLD = SextantConfig.get().holdTicks;

    @BeforeAll
    static void catalogue() {
        // Vega stands due north, 60 degrees up, and needs only the naked eye; the faint star
        // stands due east, 30 degrees up, and needs a telescope.
        ClientCatalogCache.CATALOG.put(VEGA, new CosmicObject("star.vega", Optional.of(new CosmicObject.Sky(0, 60, 4)), LensTier.NAKED_EYE));
        ClientCatalogCache.CATALOG.put(FAINT, new CosmicObject("star.faint", Optional.of(new CosmicObject.Sky(90, 30, 4)), LensTier.TELESCOPE));
        SkyCache.UP_TONIGHT.put(0L, Set.of(VEGA, FAINT));
    }

    private static Game.Canvas hud() {
        Game.Canvas canvas = new Game.Canvas();
        HudRenderCallback.EVENT.invoker().onHudRender(canvas, 0);
        return canvas;
    }

    private static String overlay() {
        return MC.field_1705.overlayMessage == null ? null : MC.field_1705.overlayMessage.getString();
    }

    @Test
    void nightReadingShowsThePositionThenTheShownWaypointsAsMarkers() {
        class_3222 player = Game.join(18000, 10.4, 64, -3.6);
        SextantServer.createWaypoint(player, "Shown one");
        SextantServer.createWaypoint(player, "Hidden one");
        UUID hidden = SextantServer.customs(player).get(1).id();
        SextantServer.toggle(player, hidden, false);
        class_1937 overworld = player.world;
        // The world is swapped for a nether one only while the third waypoint is created, so that
        // waypoint is stored in the nether and must not be drawn here.
        player.world = new class_1937(class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether")), false);
        SextantServer.createWaypoint(player, "Nether one");
        player.world = overworld;
        MC.field_1755 = null;

        // Yaw 180 and pitch -60 look along (0, 0.87, -0.5), the same vector as Vega's azimuth 0
        // and altitude 60.
        Game.look(180, -60);
        Game.use();
        Game.tick(HOLD);
        // Positions round to the nearest block, 10.4 to 10 and -3.6 to -4; the object shows as its
        // name key.
        assertEquals("star.vega: X 10, Y 64, Z -4", overlay());
        assertEquals(SextantConfig.get().displaySeconds * 20, MC.field_1705.field_2041);
        assertTrue(MC.field_1724.sounds.contains(class_3417.field_26980));

        // The camera is 16, 32 and 10 blocks off (10.5, 66.5, -3.5), so the distance is the square
        // root of 1380, about 37.1, drawn as 37 m.
        MC.field_1773.method_19418().pos = new class_243(10.5 - 16, 66.5 - 32, -3.5 + 10);
        WorldRenderEvents.END.invoker().onEnd(new WorldRenderContext(new Matrix4f().scale(1 / 64f), new Matrix4f(), MC.field_1773.method_19418()));
        Game.Canvas canvas = hud();
        assertTrue(canvas.texts.containsAll(List.of("Shown one", "37 m")), canvas.texts.toString());
        assertFalse(canvas.texts.contains("Hidden one") || canvas.texts.contains("Nether one"));
        assertTrue(canvas.moves.contains("266.0,60.0"), canvas.moves.toString());

        // Moving the client time on by waypointSeconds makes the markers expire.
        MC.field_1687.time += SextantConfig.get().waypointSeconds * 20L;
        assertFalse(hud().texts.contains("Shown one"));
    }

    @Test
    void aimingHudScansHoldsAndHidesWithTheHud() {
        Game.join(18000, 0, 64, 0);
        Game.look(0, 0);
        Game.use();
        // Yaw 0 and pitch 0 look south along the horizon, where nothing is listed, so only the
        // scan hint and the spyglass scope are drawn.
        Game.tick(1);
        Game.Canvas canvas = hud();
        assertTrue(canvas.texts.contains("Scan the sky for a star"));
        assertEquals(List.of(class_2960.method_60656("textures/misc/spyglass_scope.png")), canvas.textures);

        Game.look(180, -60);
        Game.tick(1);
        assertTrue(hud().texts.containsAll(List.of("star.vega", "Hold steady...")));

        MC.field_1690.field_1842 = true;
        canvas = hud();
        MC.field_1690.field_1842 = false;
        assertTrue(canvas.texts.isEmpty() && canvas.textures.isEmpty());

        // Yaw 270 and pitch -30 point east, 30 degrees up, at the faint star, which the naked-eye
        // lens cannot detect; marking it studied for one tick lets it be picked, and it stays
        // shown after the mark is removed.
        Game.look(270, -30);
        Game.tick(1);
        assertTrue(hud().texts.contains("Scan the sky for a star"), "the lens cannot detect it");
        ClientCatalogCache.STUDIED.add(FAINT);
        Game.tick(1);
        ClientCatalogCache.STUDIED.remove(FAINT);
        assertTrue(hud().texts.contains("star.faint"));
    }

    @Test
    void dayReadingOfTheNorthHorizonWithHints() {
        Game.join(6000, 0.5, 70, 0.5);
        // Yaw 90 faces west, so by day the hint is to turn right toward the north; hiding the sky
        // swaps the hint.
        Game.look(90, 0);
        Game.use();
        Game.tick(1);
        assertTrue(hud().texts.contains("Turn right, toward the north"));
        MC.field_1687.skyVisible = false;
        assertTrue(hud().texts.contains("You need to see the sky"));
        MC.field_1687.skyVisible = true;

        Game.look(180, 4);
        // The server player's yaw is 12.5 degrees off the client's and the reading still goes
        // through; 0.5 rounds up to 1.
        MC.serverPlayer.yaw = 192.5f;
        Game.tick(HOLD);
        assertEquals("North horizon: X 1, Y 70, Z 1", overlay());
    }

    @Test
    void serverRefusesWhenNotInUseOrANightTargetByDay() {
        class_3222 player = Game.join(18000, 0, 64, 0);
        ClientPlayNetworking.send(new SextantReadingPayload(VEGA));
        assertNull(overlay());
        Game.use();
        // Only the server world's time changes: by day the night target is refused, and back at
        // night the same payload is accepted.
        player.world.timeOfDay = 6000;
        ClientPlayNetworking.send(new SextantReadingPayload(VEGA));
        assertNull(overlay());
        player.world.timeOfDay = 18000;
        ClientPlayNetworking.send(new SextantReadingPayload(VEGA));
        assertNotNull(overlay());
    }

    @Test
    void afterAReadingAndAStopANewUseNeedsTheWholeHold() {
        class_3222 player = Game.join(18000, 0, 64, 0);
        Game.look(180, -60);
        Game.use();
        Game.tick(HOLD);
        assertNotNull(overlay());
        MC.field_1724.method_6075();
        SextantTelnetro.SEXTANT.method_7861(player.activeItem, player.world, player);
        player.activeItem = null;
        assertTrue(MC.field_1724.sounds.contains(class_3417.field_26973) && player.sounds.contains(class_3417.field_26973));

        MC.field_1705.overlayMessage = null;
        Game.use();
        // One tick short of HOLD after the new use gives nothing and one more gives the reading,
        // so the earlier progress is not carried over.
        Game.tick(HOLD - 1);
        assertNull(overlay());
        Game.tick(1);
        assertNotNull(overlay());
    }
}
