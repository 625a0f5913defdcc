// Stand-in for Waystones' WaystonesAPI: the waystones the host activated for each player.
package net.blay09.mods.waystones.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1657;

public final class WaystonesAPI {
    public static final Map<class_1657, List<Waystone>> ACTIVATED = new HashMap<>();

    public static List<Waystone> getActivatedWaystones(class_1657 player) {
        return new ArrayList<>(ACTIVATED.getOrDefault(player, List.of()));
    }
}
