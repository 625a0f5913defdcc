// Stand-in for Minecraft's PacketCodecs.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);
    public static final class_9139<ByteBuf, String> field_48554 = method_56364(32767);

    public static class_9139<ByteBuf, String> method_56364(int maxLength) {
        return class_9139.method_56437((buf, string) -> {
            if (string.length() > maxLength) throw new IllegalStateException("String too big: " + string.length() + " > " + maxLength);
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            // Prefixes an int byte count; Minecraft writes a VarInt and also checks the length
            // when reading.
            buf.writeInt(bytes.length).writeBytes(bytes);
        }, buf -> buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
    }

    public static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {
        return codec -> class_9139.method_56437((buf, list) -> {
            // An int size; Minecraft writes a VarInt.
            buf.writeInt(list.size());
            list.forEach(value -> codec.encode(buf, value));
        }, buf -> {
            int size = buf.readInt();
            List<V> list = new ArrayList<>(size);
            for (int i = 0; i < size; i++) list.add(codec.decode(buf));
            return list;
        });
    }
}
