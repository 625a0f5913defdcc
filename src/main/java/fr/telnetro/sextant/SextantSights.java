package fr.telnetro.sextant;

import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

/**
 * Sighting checks for the sextant: the night sky and the daytime north
 * horizon.
 */
public final class SextantSights {

    /** Daytime sighting: level with the horizon, facing north. */
    public static final class_2960 NORTH_HORIZON = SextantTelnetro.id("north_horizon");

    private SextantSights() {
    }

    /** Whether the time of day is night (ticks 13000 to 23000). */
    public static boolean night(class_1937 level) {
        // The modulo keeps only the time within one day, so 37000 counts as 13000, which is night.
        // Both ends are inclusive.
        long time = level.method_8532() % 24000L;
        return time >= 13000L && time <= 23000L;
    }

    /** Direction: 0 when the spyglass points north, growing to the east. */
    public static float yawFromNorth(class_1657 player) {
        return class_3532.method_15393(player.method_36454() - 180.0f);
    }

    /** Whether the sky is visible from the player's eyes. */
    public static boolean seesSky(class_1657 player) {
        return player.method_37908().method_8311(class_2338.method_49638(player.method_33571()));
    }

    /**
     * True by day, under open sky, when the pitch and the yaw from north are
     * within the configured tolerances plus the given margin.
     */
    public static boolean onNorthHorizon(class_1657 player, float lenience) {
        SextantConfig config = SextantConfig.get();
        // Math.abs makes both tolerances symmetric. By default that is 5 degrees above or below
        // level and 10 degrees either side of north, before the margin.
        return !night(player.method_37908())
                && seesSky(player)
                && Math.abs(player.method_36455()) <= config.dayPitchTolerance + lenience
                && Math.abs(yawFromNorth(player)) <= config.dayYawTolerance + lenience;
    }
}
