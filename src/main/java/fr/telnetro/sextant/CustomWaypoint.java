package fr.telnetro.sextant;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4844;
import net.minecraft.class_5321;

/**
 * A waypoint pinned by the player instead of coming from a Waystones waystone.
 */
public record CustomWaypoint(UUID id, String name, class_5321<class_1937> dimension, class_2338 pos) {

    /** At most this many custom waypoints per player. */
    public static final int MAX_PER_PLAYER = 64;

    /** Longest accepted name; anything above is cut server-side. */
    public static final int MAX_NAME_LENGTH = 32;

    /**
     * These field names are the keys stored on the player. Renaming one stops earlier saved
     * waypoints from decoding.
     */
    public static final Codec<CustomWaypoint> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_4844.field_25122.fieldOf("id").forGetter(CustomWaypoint::id),
            Codec.STRING.fieldOf("name").forGetter(CustomWaypoint::name),
            class_1937.field_25178.fieldOf("dimension").forGetter(CustomWaypoint::dimension),
            class_2338.field_25064.fieldOf("pos").forGetter(CustomWaypoint::pos))
            .apply(i, CustomWaypoint::new));
}
