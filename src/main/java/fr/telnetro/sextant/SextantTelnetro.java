/*
 * Initializes the mod. The config is loaded first, the sextant is added to two creative tabs, and
 * payload types are registered before the server receivers that handle them. The item and three
 * persistent player attachments are registered in static initializers, so they exist as soon as
 * the class loads. Each receiver passes the sending player and the payload fields on to
 * SextantServer. The attachments are kept on death and start empty; the colors and waypoints start
 * from immutable Map.of and List.of values, which SextantServer copies before changing.
 */
package fr.telnetro.sextant;

import com.mojang.serialization.Codec;

import fr.telnetro.sextant.network.ColorWaystonePayload;
import fr.telnetro.sextant.network.EditWaypointPayload;
import fr.telnetro.sextant.network.OpenWaystoneMenuPayload;
import fr.telnetro.sextant.network.SextantReadingPayload;
import fr.telnetro.sextant.network.SextantResultPayload;
import fr.telnetro.sextant.network.ToggleWaystonePayload;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point. Registers the sextant item, the player attachments and
 * the payloads.
 */
public class SextantTelnetro implements ModInitializer {

    /**
     * Namespace for every id built by id and the base of the config file name.
     */
    public static final String MOD_ID = "exposure_sextant_telnetro";

    public static final Logger LOGGER = LoggerFactory.getLogger("Exposure: Space Sextant Telnetro");

    // Items
    public static final class_1792 SEXTANT = class_2378.method_10230(class_7923.field_41178, id("sextant"),
            new SextantItem(new class_1792.class_1793().method_7889(1).method_7894(class_1814.field_8907)));

    /**
     * Exposure's creative tab; the sextant is also listed in the vanilla tools tab.
     */
    private static final class_5321<class_1761> EXPOSURE_TAB = class_5321.method_29179(
            class_7924.field_44688,
            class_2960.method_60655("exposure", "exposure"));

    /**
     * Whether the Waystones mod is present; without it only custom waypoints
     * are offered.
     */
    public static boolean waystonesLoaded() {
        // Asked anew on each call; SextantServer calls it whenever it builds entries, checks a
        // waypoint id or opens the menu.
        return FabricLoader.getInstance().isModLoaded("waystones");
    }

    /** Chosen star color per waypoint, persistent on the player. */
    public static final AttachmentType<Map<UUID, Integer>> WAYSTONE_COLORS = AttachmentRegistry.<Map<UUID, Integer>>builder()
            .persistent(Codec.unboundedMap(class_4844.field_41525, Codec.INT))
            .copyOnDeath()
            .initializer(Map::of)
            .buildAndRegister(id("waystone_colors"));

    /**
     * The waypoints the player chose to show, persistent on the player.
     */
    public static final AttachmentType<Set<UUID>> SHOWN_WAYSTONES = AttachmentRegistry.<Set<UUID>>builder()
            .persistent(class_4844.field_25122.listOf().xmap(list -> new HashSet<>(list), ArrayList::new))
            .copyOnDeath()
            .initializer(HashSet::new)
            .buildAndRegister(id("shown_waystones"));

    /**
     * Waypoints the player pinned themselves at their own position. Persistent
     * as well.
     */
    public static final AttachmentType<List<CustomWaypoint>> CUSTOM_WAYPOINTS = AttachmentRegistry
            .<List<CustomWaypoint>>builder()
            .persistent(CustomWaypoint.CODEC.listOf())
            .copyOnDeath()
            .initializer(List::of)
            .buildAndRegister(id("custom_waypoints"));

    /**
     * Pairs MOD_ID with the given path, so id("sextant") gives the sextant path under the
     * exposure_sextant_telnetro namespace.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Runs first, so the file is read, clamped and rewritten before any receiver or tooltip
        // reads the settings.
        SextantConfig.load();

        // Listed in Exposure's tab and in the vanilla tools tab.
        ItemGroupEvents.modifyEntriesEvent(EXPOSURE_TAB)
                .register(entries -> entries.method_45421(SEXTANT));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(SEXTANT));

        // Server-to-client payloads first, then client-to-server ones.
        PayloadTypeRegistry.playS2C().register(OpenWaystoneMenuPayload.TYPE, OpenWaystoneMenuPayload.STREAM_CODEC);
        // A payload type must be registered for its direction before it is sent or received; the
        // four C2S types below back the receivers that follow.
        PayloadTypeRegistry.playS2C().register(SextantResultPayload.TYPE, SextantResultPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ToggleWaystonePayload.TYPE, ToggleWaystonePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(SextantReadingPayload.TYPE, SextantReadingPayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(ColorWaystonePayload.TYPE, ColorWaystonePayload.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(EditWaypointPayload.TYPE, EditWaypointPayload.STREAM_CODEC);

        // The delete flag picks the branch: when it is set only the waypoint id is used, otherwise
        // only the name. Both SextantServer methods reopen the menu afterwards, so the client gets
        // the updated list either way.
        ServerPlayNetworking.registerGlobalReceiver(EditWaypointPayload.TYPE, (payload, ctx) -> {
            if (payload.delete()) {
                SextantServer.deleteWaypoint(ctx.player(), payload.waypoint());
            } else {
                SextantServer.createWaypoint(ctx.player(), payload.name());
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(ColorWaystonePayload.TYPE, (payload, ctx) -> {
            // The color is masked to 24-bit RGB, and the request is ignored for an id the player
            // neither pinned nor has among activated Waystones.
            SextantServer.color(ctx.player(), payload.waystone(), payload.color());
        });

        ServerPlayNetworking.registerGlobalReceiver(ToggleWaystonePayload.TYPE, (payload, ctx) -> {
            // Hiding is always stored, but showing is ignored for an id the player neither pinned
            // nor has among activated Waystones.
            SextantServer.toggle(ctx.player(), payload.waystone(), payload.shown());
        });

        ServerPlayNetworking.registerGlobalReceiver(SextantReadingPayload.TYPE, (payload, ctx) -> {
            // An answer goes back only while the player is using the sextant and the daylight or
            // night condition for the named sight holds; otherwise nothing is sent.
            SextantServer.reading(ctx.player(), payload.star());
        });

        // The suffix tells whether Waystones entries will be offered or only custom waypoints.
        LOGGER.info("Sextant ready{}", waystonesLoaded()
                ? " (Waystones found: waypoints on)"
                : " (no Waystones: own waypoints only)");
    }
}
