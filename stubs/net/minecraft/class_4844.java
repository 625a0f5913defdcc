// Stand-in for Minecraft's Uuids.
package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public final class class_4844 {
    public static final Codec<UUID> field_25122 = new Codec<>() {};
    public static final Codec<UUID> field_41525 = new Codec<>() {};
    public static final class_9139<ByteBuf, UUID> field_48453 = class_9139.method_56437(
            (buf, id) -> buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));
}
