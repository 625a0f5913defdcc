/*
 * Carries a waystone id and an integer chart color as one network payload, written as the id
 * followed by the color.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Sets the chart color of a waystone. */
public record ColorWaystonePayload(UUID waystone, int color) implements class_8710 {
    public static final class_8710.class_9154<ColorWaystonePayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("color_waystone"));
    /**
     * Fields are written in the order listed and read back into the constructor in that order, so
     * reordering them changes the byte layout both sides must share.
     */
    public static final class_9139<ByteBuf, ColorWaystonePayload> STREAM_CODEC = class_9139.method_56435(
            class_4844.field_48453, ColorWaystonePayload::waystone,
            class_9135.field_49675, ColorWaystonePayload::color,
            ColorWaystonePayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
