// Stand-in for Minecraft's Identifier: namespace (getNamespace) and path (getPath).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public record class_2960(String method_12836, String method_12832) {
    public static final class_9139<ByteBuf, class_2960> field_48267 =
            class_9135.field_48554.method_56432(class_2960::method_60654, class_2960::toString);

    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }

    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }

    /** Identifier.of("namespace:path"). */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        // No character check here; Minecraft's Identifier.of throws on an invalid namespace or
        // path.
        return colon < 0 ? method_60656(id) : new class_2960(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() { return method_12836 + ":" + method_12832; }
}
