/*
 * Builds the screen's entries from the waystones the player has activated, dropping invalid ones.
 * Each waystone's shown flag comes from the given set, its color comes from the map or
 * DEFAULT_COLOR, and the result is sorted by name ignoring case.
 */
package fr.telnetro.sextant.compat;

import fr.telnetro.sextant.network.WaystoneEntry;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.blay09.mods.waystones.api.Waystone;
import net.blay09.mods.waystones.api.WaystonesAPI;
import net.minecraft.class_3222;

/** Keeps the Waystones API calls in one place. */
public final class WaystonesCompat {
    private WaystonesCompat() {
    }

    public static List<WaystoneEntry> activatedWaystones(class_3222 player, Set<UUID> shown,
                                                         Map<UUID, Integer> colors) {
        // A waystone missing from shown is hidden. Sorting ignores case, so "alpha" comes before
        // "Beta".
        return WaystonesAPI.getActivatedWaystones(player).stream()
                .filter(Waystone::isValid)
                .map(w -> new WaystoneEntry(w.getWaystoneUid(), name(w), w.getDimension(),
                        w.getPos(), shown.contains(w.getWaystoneUid()),
                        colors.getOrDefault(w.getWaystoneUid(), WaystoneEntry.DEFAULT_COLOR), false))
                .sorted(Comparator.comparing(WaystoneEntry::name, String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    private static String name(Waystone w) {
        String name = w.getEffectiveName().getString();
        // A blank name falls back to the first and third coordinates, for example 120, 70, -30
        // gives "Waystone (120, -30)".
        return name.isBlank() ? "Waystone (" + w.getPos().method_10263() + ", " + w.getPos().method_10260() + ")" : name;
    }
}
