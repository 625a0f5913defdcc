/*
 * Carries either a request to create a custom waypoint by name or a request to delete one by id.
 * The two factories fill the fields for each case, and all three fields are encoded whichever case
 * is used.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Creates a custom waypoint, or deletes one. */
public record EditWaypointPayload(boolean delete, UUID waypoint, String name) implements class_8710 {
    public static final class_8710.class_9154<EditWaypointPayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("edit_waypoint"));
    /**
     * Writes the delete flag, then the id, then the name, and decodes them in the same order into
     * the constructor.
     */
    public static final class_9139<ByteBuf, EditWaypointPayload> STREAM_CODEC = class_9139.method_56436(
            class_9135.field_48547, EditWaypointPayload::delete,
            class_4844.field_48453, EditWaypointPayload::waypoint,
            class_9135.method_56364(64), EditWaypointPayload::name,
            EditWaypointPayload::new
    );

    public static EditWaypointPayload create(String name) {
        return new EditWaypointPayload(false, new UUID(0L, 0L), name);
    }

    /**
     * The name is left blank here but still goes on the wire, since the codec writes every field
     * regardless of the flag.
     */
    public static EditWaypointPayload delete(UUID waypoint) {
        return new EditWaypointPayload(true, waypoint, "");
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
