package fr.telnetro.sextant;

import fr.telnetro.sextant.compat.WaystonesCompat;
import fr.telnetro.sextant.network.OpenWaystoneMenuPayload;
import fr.telnetro.sextant.network.SextantResultPayload;
import fr.telnetro.sextant.network.WaystoneEntry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

/**
 * Server-side handling of the sextant: the player's waypoints, their display
 * state and colors, and the check of reported readings.
 */
public final class SextantServer {

    private SextantServer() {
    }

    /**
     * The waypoints offered to this player: their custom waypoints sorted by
     * name, then the activated Waystones when that mod is loaded.
     */
    public static List<WaystoneEntry> entries(class_3222 player) {
        // Shown ids and colors are read once and passed to the Waystones lookup, so both kinds
        // share the same state.
        Set<UUID> shown = shown(player);
        Map<UUID, Integer> colors = colors(player);
        List<WaystoneEntry> list = new ArrayList<>();

        // Sorted case-insensitively, so "alpha" and "Beta" come before "gamma". The stored list
        // keeps its pinning order.
        customs(player).stream()
                .sorted(Comparator.comparing(CustomWaypoint::name, String.CASE_INSENSITIVE_ORDER))
                .forEach(w -> list.add(new WaystoneEntry(w.id(), w.name(), w.dimension(), w.pos(),
                        shown.contains(w.id()),
                        colors.getOrDefault(w.id(), WaystoneEntry.DEFAULT_COLOR),
                        true)));

        if (SextantTelnetro.waystonesLoaded()) {
            list.addAll(WaystonesCompat.activatedWaystones(player, shown, colors));
        }

        return list;
    }

    /** The custom waypoints of a player, in the order they were pinned. */
    public static List<CustomWaypoint> customs(class_3222 player) {
        return player.getAttachedOrCreate(SextantTelnetro.CUSTOM_WAYPOINTS);
    }

    /**
     * Adds a shown waypoint where the player stands and reopens the menu.
     *
     * @param name what the player typed; may be empty
     */
    public static void createWaypoint(class_3222 player, String name) {
        // Work on a copy, because the attachment starts as an immutable List.of. A new list is
        // stored with setAttached.
        List<CustomWaypoint> customs = new ArrayList<>(customs(player));

        // At the limit nothing is added, but the menu is still reopened below.
        if (customs.size() >= CustomWaypoint.MAX_PER_PLAYER) {
            player.method_7353(
                    class_2561.method_43469("message.exposure_sextant_telnetro.too_many",
                            CustomWaypoint.MAX_PER_PLAYER),
                    true);
        } else {
            String clean = name.strip();
            // Strip before cutting, so surrounding spaces don't count toward the 32 characters. An
            // all-space name falls back to "Waypoint N", e.g. "Waypoint 4" when three exist.
            if (clean.length() > CustomWaypoint.MAX_NAME_LENGTH) {
                clean = clean.substring(0, CustomWaypoint.MAX_NAME_LENGTH);
            }
            if (clean.isEmpty()) {
                clean = "Waypoint " + (customs.size() + 1);
            }

            CustomWaypoint waypoint = new CustomWaypoint(UUID.randomUUID(), clean,
                    player.method_37908().method_27983(), player.method_24515());
            customs.add(waypoint);
            // Must be stored before toggle: toggle(show) checks known(), which reads this list, so
            // the new id has to be in it already.
            player.setAttached(SextantTelnetro.CUSTOM_WAYPOINTS, customs);

            // New waypoints start shown.
            toggle(player, waypoint.id(), true);
        }

        openMenu(player);
    }

    /** Forgets a custom waypoint, its display state and its color. */
    public static void deleteWaypoint(class_3222 player, UUID waypoint) {
        List<CustomWaypoint> customs = new ArrayList<>(customs(player));

        // Display state and color are only cleared when the id was a custom waypoint. Any other id
        // leaves every attachment unchanged.
        if (customs.removeIf(w -> w.id().equals(waypoint))) {
            player.setAttached(SextantTelnetro.CUSTOM_WAYPOINTS, customs);
            toggle(player, waypoint, false);

            Map<UUID, Integer> colors = new HashMap<>(colors(player));
            colors.remove(waypoint);
            player.setAttached(SextantTelnetro.WAYSTONE_COLORS, colors);
        }

        openMenu(player);
    }

    /**
     * The color chosen for each waypoint, for both Waystones and custom
     * waypoints.
     */
    public static Map<UUID, Integer> colors(class_3222 player) {
        return player.getAttachedOrCreate(SextantTelnetro.WAYSTONE_COLORS);
    }

    /** Stores a color for a waypoint of either kind, kept to 24-bit RGB. */
    public static void color(class_3222 player, UUID waystone, int rgb) {
        // Ids the player doesn't have are ignored, so the map only gains colors for known
        // waypoints.
        if (!known(player, waystone)) {
            return;
        }
        Map<UUID, Integer> colors = new HashMap<>(colors(player));
        // Only the low 24 bits are kept, so 0xFF112233 is stored as 0x112233.
        colors.put(waystone, rgb & 0xFFFFFF);
        player.setAttached(SextantTelnetro.WAYSTONE_COLORS, colors);
    }

    /** The waypoints the player chose to show. */
    public static Set<UUID> shown(class_3222 player) {
        return player.getAttachedOrCreate(SextantTelnetro.SHOWN_WAYSTONES);
    }

    /** Opens the menu on the client, with the waypoints shown and the color chosen. */
    public static void openMenu(class_3222 player) {
        ServerPlayNetworking.send(player,
                new OpenWaystoneMenuPayload(SextantTelnetro.waystonesLoaded(), entries(player)));
    }

    /** Shows or hides a waypoint. */
    public static void toggle(class_3222 player, UUID waystone, boolean show) {
        // Only showing needs a known id. Hiding removes any id, including one no longer known.
        if (show && !known(player, waystone)) {
            return;
        }
        Set<UUID> shown = new HashSet<>(shown(player));
        if (show) {
            shown.add(waystone);
        } else {
            shown.remove(waystone);
        }
        player.setAttached(SextantTelnetro.SHOWN_WAYSTONES, shown);
    }

    /** Whether the id is one of the player's custom waypoints or activated Waystones. */
    private static boolean known(class_3222 player, UUID waypoint) {
        if (customs(player).stream().anyMatch(w -> w.id().equals(waypoint))) {
            return true;
        }
        // For Waystones, the id counts as known only if the lookup, given a set holding just this
        // id, returns an entry marked shown.
        return SextantTelnetro.waystonesLoaded()
                && WaystonesCompat.activatedWaystones(player, Set.of(waypoint), Map.of()).stream()
                        .anyMatch(WaystoneEntry::shown);
    }

    /** The client reports a sighting; the server checks it before sending the shown waypoints. */
    public static void reading(class_3222 player, class_2960 star) {
        // Only while the sextant is in use.
        if (!player.method_6115() || !player.method_6030().method_31574(SextantTelnetro.SEXTANT)) {
            // Readings sent while the sextant isn't in use are dropped without a reply.
            return;
        }

        // The north horizon sighting needs daylight, open sky and the right aim;
        // any other sighting needs night.
        if (star.equals(SextantSights.NORTH_HORIZON)
                ? !SextantSights.onNorthHorizon(player, 3.0f)
                : !SextantSights.night(player.method_37908())) {
            // A rejected sighting gets no reply. The 3.0 margin accepts up to 8 degrees of pitch
            // and 13 of yaw with default tolerances.
            return;
        }

        // Only shown waypoints, custom or Waystones, go back in the result.
        List<WaystoneEntry> shown = entries(player).stream()
                .filter(WaystoneEntry::shown)
                .toList();

        ServerPlayNetworking.send(player, new SextantResultPayload(
                star, shown));
    }
}
