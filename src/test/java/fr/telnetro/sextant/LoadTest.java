/*
 * Checks what the single start in Game left behind: the item registered and placed in two creative
 * tabs, the menu payload registered server to client only, the using predicate, the ready line in
 * the log and the written config file. It then rewrites the config file and reloads it to check
 * clamping, rewriting and the fallback to defaults.
 */
package fr.telnetro.sextant;

import static org.junit.jupiter.api.Assertions.*;

import fr.telnetro.sextant.network.OpenWaystoneMenuPayload;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

class LoadTest {
    private static final Path CONFIG = Game.DIR.resolve("config/exposure_sextant_telnetro.json");

    @Test
    void startRegistersTheModAndLogsReady() throws Exception {
        assertSame(SextantTelnetro.SEXTANT, class_7923.field_41178.entries.get(SextantTelnetro.id("sextant")));
        for (class_5321<class_1761> tab : List.of(class_7706.field_41060,
                class_5321.method_29179(class_7924.field_44688, class_2960.method_60655("exposure", "exposure")))) {
            List<class_1935> items = new ArrayList<>();
            ItemGroupEvents.modifyEntriesEvent(tab).invoker().modifyEntries(items::add);
            assertEquals(List.of(SextantTelnetro.SEXTANT), items);
        }
        OpenWaystoneMenuPayload menu = new OpenWaystoneMenuPayload(false, List.of());
        // Sending from server to client gives back an equal payload, while the client-to-server
        // registry rejects the same payload with IllegalArgumentException.
        assertEquals(menu, PayloadTypeRegistry.playS2C().transmit(menu));
        assertThrows(IllegalArgumentException.class, () -> PayloadTypeRegistry.playC2S().transmit(menu));
        assertNotNull(class_5272.PROVIDERS.get(SextantTelnetro.SEXTANT).get(SextantTelnetro.id("using")));
        // Without the Waystones mod loaded, the start log reports that only the mod's own
        // waypoints are used.
        assertTrue(Game.START_LOG.contains("Sextant ready (no Waystones: own waypoints only)"), Game.START_LOG);
        assertTrue(Files.readString(CONFIG).contains("\"hold_ticks\": 40"));
    }

    @Test
    void settingsAreClampedRewrittenAndDefaultWhenUnreadable() throws Exception {
        // Out-of-range values are clamped: hold_ticks 0 and display_seconds -3 become 1, focal_min
        // 5 rises to 10, focal_max 400 drops to 300 and an influence of 2 becomes 1.0;
        // waypointSeconds, absent from this file, reads 6.
        Files.writeString(CONFIG, "{\"hold_ticks\": 0, \"display_seconds\": -3, \"focal_min\": 5, \"focal_max\": 400,"
                + " \"zoom_sensitivity_influence\": 2}");
        SextantConfig.load();
        SextantConfig config = SextantConfig.get();
        assertEquals(List.of(1, 1, 10, 300, 6), List.of(config.holdTicks, config.displaySeconds, config.focalMin,
                config.focalMax, config.waypointSeconds));
        assertEquals(1.0, config.zoomSensitivityInfluence);
        // The rewritten file holds keys that were not given, so load writes every setting back.
        assertTrue(Files.readString(CONFIG).contains("\"day_yaw_tolerance\": 10.0"));

        // With the minimum above the maximum, both end at 300, and a negative influence becomes
        // 0.0.
        Files.writeString(CONFIG, "{\"focal_min\": 400, \"focal_max\": 50, \"zoom_sensitivity_influence\": -1}");
        SextantConfig.load();
        assertEquals(List.of(300, 300), List.of(SextantConfig.get().focalMin, SextantConfig.get().focalMax));
        assertEquals(0.0, SextantConfig.get().zoomSensitivityInfluence);

        // An empty object is loaded, then an unreadable file, which logs an error on stderr;
        // afterwards holdTicks 40, focalMin 18 and focal_max 120 hold and are written back, so the
        // shared config ends as later tests expect.
        Files.writeString(CONFIG, "{}");
        SextantConfig.load();
        Files.writeString(CONFIG, "{ not json");
        String log = Game.logOf(SextantConfig::load);
        assertTrue(log.contains("ERROR") && log.contains("Could not read"), log);
        assertEquals(40, SextantConfig.get().holdTicks);
        assertEquals(18, SextantConfig.get().focalMin);
        assertTrue(Files.readString(CONFIG).contains("\"focal_max\": 120"));
    }
}
