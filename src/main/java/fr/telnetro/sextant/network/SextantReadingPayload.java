/*
 * Wraps a single identifier named star as a payload, so its bytes are exactly the identifier's
 * encoding.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** A sextant reading for {@code star}. */
public record SextantReadingPayload(class_2960 star) implements class_8710 {
    public static final class_8710.class_9154<SextantReadingPayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("reading"));
    /**
     * Maps the identifier codec through the constructor on decode and the accessor on encode,
     * rather than composing fields, because there is only one.
     */
    public static final class_9139<ByteBuf, SextantReadingPayload> STREAM_CODEC = class_2960.field_48267.method_56432(
            SextantReadingPayload::new,
            SextantReadingPayload::star
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
