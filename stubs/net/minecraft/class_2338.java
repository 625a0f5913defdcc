// Stand-in for Minecraft's BlockPos, with Vec3i's getters (getX, getY, getZ).
package net.minecraft;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public static final Codec<class_2338> field_25064 = new Codec<>() {};
    /**
     * Writes three ints; Minecraft packs the position into one long.
     */
    public static final class_9139<ByteBuf, class_2338> field_48404 = class_9139.method_56437(
            (buf, pos) -> buf.writeInt(pos.method_10263).writeInt(pos.method_10264).writeInt(pos.method_10260),
            buf -> new class_2338(buf.readInt(), buf.readInt(), buf.readInt()));

    public static class_2338 method_49638(class_2374 pos) {
        class_243 v = (class_243) pos;
        return new class_2338((int) Math.floor(v.field_1352), (int) Math.floor(v.field_1351), (int) Math.floor(v.field_1350));
    }
}
