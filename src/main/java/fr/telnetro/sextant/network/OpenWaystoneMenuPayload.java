/*
 * Carries a flag named waystonesInstalled and a list of waystone entries for the menu, with the
 * flag encoded first. Each entry goes through WaystoneEntry's own codec, so changing that record's
 * codec also changes this payload's layout.
 */
package fr.telnetro.sextant.network;

import fr.telnetro.sextant.SextantTelnetro;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Opens the waystone menu with the given set of waystones. */
public record OpenWaystoneMenuPayload(boolean waystonesInstalled, List<WaystoneEntry> entries) implements class_8710 {
    public static final class_8710.class_9154<OpenWaystoneMenuPayload> TYPE = new class_8710.class_9154<>(SextantTelnetro.id("open_waystone_menu"));
    public static final class_9139<ByteBuf, OpenWaystoneMenuPayload> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48547, OpenWaystoneMenuPayload::waystonesInstalled,
            WaystoneEntry.STREAM_CODEC.method_56433(class_9135.method_56363()), OpenWaystoneMenuPayload::entries,
            OpenWaystoneMenuPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
