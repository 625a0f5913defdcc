/*
 * Holds the mod's settings in one shared instance that load replaces from a JSON file in the
 * Fabric config directory, then clamps and writes back. Until load runs, get returns an object
 * holding the field defaults. Gson maps each public field to the snake_case key in its annotation,
 * and keys absent from the file keep their defaults.
 */
package fr.telnetro.sextant;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Sextant settings, read from and written back to config/{@value #FILE}.
 */
public final class SextantConfig {

    private static final String FILE = SextantTelnetro.MOD_ID + ".json";

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Swapped only when the file parses to a non-null object; a read error leaves the previous
     * instance in place.
     */
    private static SextantConfig instance = new SextantConfig();

    @SerializedName("hold_ticks")
    public int holdTicks = 40;

    @SerializedName("display_seconds")
    public int displaySeconds = 10;

    @SerializedName("waypoint_seconds")
    public int waypointSeconds = 6;

    @SerializedName("focal_min")
    public int focalMin = 18;

    @SerializedName("focal_max")
    public int focalMax = 120;

    /** Allowed pitch off the horizon, in degrees, for the daytime north sighting. */
    @SerializedName("day_pitch_tolerance")
    public float dayPitchTolerance = 5.0f;

    @SerializedName("day_yaw_tolerance")
    public float dayYawTolerance = 10.0f;

    @SerializedName("zoom_sensitivity_influence")
    public double zoomSensitivityInfluence = 0.75;

    public static SextantConfig get() {
        return instance;
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE);

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                SextantConfig loaded = GSON.fromJson(reader, SextantConfig.class);
                // Gson yields null for an empty file, which keeps the current instance.
                if (loaded != null) {
                    instance = loaded;
                }
            } catch (Exception e) {
                SextantTelnetro.LOGGER.error("Could not read {}, defaults used", path, e);
            }
        }

        // Durations are floored at 1, so hold_ticks 0 becomes 1; the two tolerance fields are left
        // as read.
        instance.holdTicks = Math.max(1, instance.holdTicks);
        instance.displaySeconds = Math.max(1, instance.displaySeconds);
        instance.waypointSeconds = Math.max(1, instance.waypointSeconds);
        instance.focalMin = Math.max(10, Math.min(300, instance.focalMin));
        // focalMin is clamped to 10..300 first so focalMax can be held between it and 300:
        // focal_min 400 with focal_max 50 gives 300 and 300.
        instance.focalMax = Math.max(instance.focalMin, Math.min(300, instance.focalMax));
        instance.zoomSensitivityInfluence = Math.max(0.0, Math.min(1.0, instance.zoomSensitivityInfluence));

        // Rewrite so any added key shows up in the file.
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(instance, writer);
        } catch (Exception e) {
            SextantTelnetro.LOGGER.error("Could not write {}", path, e);
        }
    }
}
