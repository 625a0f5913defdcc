/*
 * Tests the waypoint menu, which opens when the sextant is used while sneaking. Each test presses
 * screen buttons found by their label, or sends payloads straight through ClientPlayNetworking,
 * and then checks the server state from SextantServer and the texts the screen draws. Each test
 * gets a new player from Game.join, and the after-each hook drops the Waystones mod and releases
 * shift whatever the outcome.
 */
package fr.telnetro.sextant;

import static fr.telnetro.sextant.Game.MC;
import static org.junit.jupiter.api.Assertions.*;

import fr.telnetro.sextant.client.WaystoneScreen;
import fr.telnetro.sextant.network.ColorWaystonePayload;
import fr.telnetro.sextant.network.EditWaypointPayload;
import fr.telnetro.sextant.network.ToggleWaystonePayload;
import fr.telnetro.sextant.network.WaystoneEntry;

import java.util.List;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WaypointMenuTest {
    private class_3222 player;

    @BeforeEach
    void join() {
        player = Game.join(6000, 12.7, 64, -30.2);
        // Sneaking makes use open the menu instead of starting a use, which the first test checks.
        player.sneaking = true;
        SextantTelnetro.SEXTANT.method_7836(player.world, player, class_1268.field_5808);
    }

    @AfterEach
    void leave() {
        // Runs even when a test fails, so neither the Waystones mod nor the shift key carries over
        // into the next test.
        FabricLoader.getInstance().mods.remove("waystones");
        class_437.shiftDown = false;
    }

    private static List<String> drawn() {
        Game.Canvas canvas = new Game.Canvas();
        MC.field_1755.method_25394(canvas, 0, 0, 0);
        return canvas.texts;
    }

    /**
     * Picks the index-th button, in child order, whose label matches exactly; rows share labels
     * such as Shown or ◆, and a missing button makes get throw.
     */
    private static class_4185 button(String label, int index) {
        return ((WaystoneScreen) MC.field_1755).children.stream()
                .filter(c -> c instanceof class_4185 b && b.getMessage().getString().equals(label))
                .map(c -> (class_4185) c).toList().get(index);
    }

    private static void add(String name) {
        ((class_342) MC.field_1755.children.get(0)).method_1852(name);
        button("Add here", 0).onPress();
    }

    @Test
    void crouchingOpensTheMenuSortedByName() {
        assertFalse(player.method_6115());
        assertTrue(drawn().containsAll(List.of("No waypoints yet", "Waystones is not installed: your own waypoints only")));
        add("beta");
        add("  Alpha  ");
        List<String> texts = drawn();
        // Names are trimmed and listed by name ignoring case, so Alpha comes before beta; the
        // position 12.7, -30.2 becomes block 12, -31, rounded down.
        assertEquals(List.of("Waypoints", "Waystones is not installed: your own waypoints only", "Alpha",
                "Own: overworld  12, 64, -31", "beta", "Own: overworld  12, 64, -31"), texts);
        // The list keeps creation order, so index 1 is Alpha, which was added second; new
        // waypoints start shown.
        CustomWaypoint alpha = SextantServer.customs(player).get(1);
        assertEquals(List.of("Alpha", Game.OVERWORLD, new class_2338(12, 64, -31)), List.of(alpha.name(), alpha.dimension(), alpha.pos()));
        assertTrue(SextantServer.shown(player).contains(alpha.id()));
    }

    @Test
    void addNamesEmptyAndLongWaypointsAndRefusesThe65th() {
        // An empty name becomes Waypoint 1 and a 40-character name is cut to 32.
        add("");
        ClientPlayNetworking.send(EditWaypointPayload.create("x".repeat(40)));
        assertEquals(List.of("Waypoint 1", "x".repeat(32)), SextantServer.customs(player).stream().map(CustomWaypoint::name).toList());
        // With the two waypoints above, this fills the list to MAX_PER_PLAYER, 64 by the later
        // check, with no action-bar message; the next add is refused with one.
        for (int i = 2; i < CustomWaypoint.MAX_PER_PLAYER; i++) ClientPlayNetworking.send(EditWaypointPayload.create("w" + i));
        assertNull(player.actionBar);
        add("one too many");
        assertEquals(64, SextantServer.customs(player).size());
        assertEquals("You cannot pin more than 64 waypoints.", player.actionBar.getString());
    }

    @Test
    void showHideColourAndDelete() {
        add("Camp");
        UUID camp = SextantServer.customs(player).get(0).id();
        button("Shown", 0).onPress();
        assertFalse(SextantServer.shown(player).contains(camp));
        button("Hidden", 0).onPress();
        assertTrue(SextantServer.shown(player).contains(camp));

        // One plain press moves the colour to PALETTE[1]; with shift held, two more presses bring
        // it to PALETTE[11].
        button("◆", 0).onPress();
        assertEquals(WaystoneEntry.PALETTE[1], SextantServer.colors(player).get(camp));
        class_437.shiftDown = true;
        button("◆", 0).onPress();
        button("◆", 0).onPress();
        assertEquals(WaystoneEntry.PALETTE[11], SextantServer.colors(player).get(camp));

        UUID unknown = UUID.randomUUID();
        // Payloads for an unknown id change nothing.
        ClientPlayNetworking.send(new ToggleWaystonePayload(unknown, true));
        ClientPlayNetworking.send(new ColorWaystonePayload(unknown, 0xFF0000));
        assertFalse(SextantServer.shown(player).contains(unknown) || SextantServer.colors(player).containsKey(unknown));

        // The first press deletes nothing; the ? button pressed next deletes the waypoint, and its
        // shown flag and colour go with it.
        button("✕", 0).onPress();
        assertEquals(1, SextantServer.customs(player).size());
        button("?", 0).onPress();
        assertTrue(SextantServer.customs(player).isEmpty());
        assertFalse(SextantServer.shown(player).contains(camp) || SextantServer.colors(player).containsKey(camp));
        assertTrue(drawn().contains("No waypoints yet"));
    }

    @Test
    void waystonesFollowTheCustomOnesAndOnlyTheirsAreKnown() {
        FabricLoader.getInstance().mods.add("waystones");
        // A blank name is shown as Waystone followed by its x and z, and the waystone built with
        // false is left out of the entries and cannot be shown.
        Waystone blank = new Waystone(UUID.randomUUID(), class_2561.method_43470(" "), Game.OVERWORLD, new class_2338(10, 70, -20), true);
        Waystone broken = new Waystone(UUID.randomUUID(), class_2561.method_43470("Broken"), Game.OVERWORLD, new class_2338(0, 0, 0), false);
        WaystonesAPI.ACTIVATED.put(player, List.of(
                new Waystone(UUID.randomUUID(), class_2561.method_43470("Zeta"), Game.OVERWORLD, new class_2338(1, 2, 3), true), blank, broken));
        add("Home");
        // Own waypoints come first, then the waystones by name.
        assertEquals(List.of("Home", "Waystone (10, -20)", "Zeta"), SextantServer.entries(player).stream().map(WaystoneEntry::name).toList());
        assertTrue(drawn().containsAll(List.of("Waystones and your own waypoints", "overworld  10, 70, -20")));

        // Home starts shown, so the first Hidden button belongs to the blank waystone, and ◆ index
        // 1 sets its colour.
        button("Hidden", 0).onPress();
        button("◆", 1).onPress();
        ClientPlayNetworking.send(new ToggleWaystonePayload(broken.getWaystoneUid(), true));
        assertTrue(SextantServer.shown(player).contains(blank.getWaystoneUid()));
        assertFalse(SextantServer.shown(player).contains(broken.getWaystoneUid()));
        assertEquals(WaystoneEntry.PALETTE[1], SextantServer.colors(player).get(blank.getWaystoneUid()));
    }

    @Test
    void pagesTurnWhenEntriesExceedTheRows() {
        // Four rows fit on a page, so e goes to page 2.
        for (String name : List.of("a", "b", "c", "d", "e")) add(name);
        assertTrue(drawn().containsAll(List.of("a", "d", "Page 1 / 2")));
        assertFalse(drawn().contains("e"));
        button(">", 0).onPress();
        assertTrue(drawn().containsAll(List.of("e", "Page 2 / 2")));
        assertFalse(drawn().contains("a"));
    }
}
