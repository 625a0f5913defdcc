package fr.telnetro.sextant.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4844;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * One selectable point: a waystone or a custom waypoint, unified for display and for the sextant's reading.
 * {@code shown} is the player's current toggle; {@code color} the chart color; {@code custom} marks custom waypoints.
 */
public record WaystoneEntry(UUID id, String name, class_5321<class_1937> dimension, class_2338 pos, boolean shown, int color, boolean custom) {

    public static final int[] PALETTE = {
            0x55E6FF, 0xFF5555, 0xFFAA00, 0xFFFF55, // aqua, red, gold, yellow
            0x55FF55, 0x00AA00, 0x5577FF, 0xAA55FF, // green, dark green, blue, purple
            0xFF77DD, 0xFFFFFF, 0xAAAAAA, 0xB07A45  // pink, white, gray, brown
    };
    /**
     * Slot 0 is the default, so it is also where cycle starts for a color missing from the
     * palette.
     */
    public static final int DEFAULT_COLOR = PALETTE[0];

    private static final class_9139<ByteBuf, class_5321<class_1937>> DIMENSION =
            class_5321.method_56038(class_7924.field_41223);

    /**
     * decode must read the fields in exactly the order encode writes them. Adding or moving a
     * field means changing both lambdas together.
     */
    public static final class_9139<ByteBuf, WaystoneEntry> STREAM_CODEC = class_9139.method_56437(
            (buf, e) -> {
                class_4844.field_48453.encode(buf, e.id);
                class_9135.field_48554.encode(buf, e.name);
                DIMENSION.encode(buf, e.dimension);
                class_2338.field_48404.encode(buf, e.pos);
                buf.writeBoolean(e.shown);
                // Color is sent as a full four-byte int, so a color outside PALETTE keeps its
                // value when sent.
                buf.writeInt(e.color);
                buf.writeBoolean(e.custom);
            },
            buf -> new WaystoneEntry(
                    class_4844.field_48453.decode(buf),
                    class_9135.field_48554.decode(buf),
                    DIMENSION.decode(buf),
                    class_2338.field_48404.decode(buf),
                    buf.readBoolean(),
                    buf.readInt(),
                    buf.readBoolean()
            )
    );

    /**
     * Records are immutable, so toggling or recoloring returns a copy with one field replaced.
     */
    public WaystoneEntry withShown(boolean shown) {
        return new WaystoneEntry(id, name, dimension, pos, shown, color, custom);
    }

    public WaystoneEntry withColor(int color) {
        return new WaystoneEntry(id, name, dimension, pos, shown, color, custom);
    }

    /** Advances {@code color} by {@code step} through {@link #PALETTE}, wrapping around; unknown colors start at slot 0. */
    public static int cycle(int color, int step) {
        int index = 0;
        // The palette holds no duplicates, so at most one slot matches.
        for (int i = 0; i < PALETTE.length; i++) {
            if (PALETTE[i] == color) {
                index = i;
            }
        }
        // floorMod keeps negative steps in range. From slot 0, step -1 gives slot 11 (0xB07A45)
        // and step 13 gives slot 1. An unknown color with step 1 also yields slot 1 (0xFF5555).
        return PALETTE[Math.floorMod(index + step, PALETTE.length)];
    }
}
