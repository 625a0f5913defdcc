/*
 * Carries a waystone id and a boolean shown flag as one payload, encoded in that order.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Shows or hides a waystone. */
public record ToggleWaystonePayload(UUID waystone, boolean shown) implements class_8710 {
    public static final class_8710.class_9154<ToggleWaystonePayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("toggle_waystone"));
    /**
     * The id goes first and the boolean second, and the constructor receives them in that order,
     * so swapping the pairs would break decoding on the other side.
     */
    public static final class_9139<ByteBuf, ToggleWaystonePayload> STREAM_CODEC = class_9139.method_56435(
            class_4844.field_48453, ToggleWaystonePayload::waystone,
            class_9135.field_48547, ToggleWaystonePayload::shown,
            ToggleWaystonePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
