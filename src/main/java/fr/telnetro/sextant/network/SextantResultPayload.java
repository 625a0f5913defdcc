/*
 * Pairs an identifier with a list of waystone entries, writing the identifier first and the list
 * after it. It shares WaystoneEntry's list encoding with the menu payload, so both change together
 * when that record's codec does.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** The result of a sextant reading for {@code star}, with the waypoints it yields. */
public record SextantResultPayload(class_2960 star, List<WaystoneEntry> waypoints) implements class_8710 {
    public static final class_8710.class_9154<SextantResultPayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("result"));
    /**
     * The list codec writes the entry count before the entries, so an empty waypoint list encodes
     * as a count of zero.
     */
    public static final class_9139<ByteBuf, SextantResultPayload> STREAM_CODEC = class_9139.method_56435(
            class_2960.field_48267, SextantResultPayload::star,
            WaystoneEntry.STREAM_CODEC.method_56433(class_9135.method_56363()), SextantResultPayload::waypoints,
            SextantResultPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
