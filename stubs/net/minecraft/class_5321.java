// Stand-in for Minecraft's RegistryKey: the registry's id and the value's id (getValue).
package net.minecraft;

import io.netty.buffer.ByteBuf;

public record class_5321<T>(class_2960 registry, class_2960 method_29177) {
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {
        return new class_5321<>(registry.method_29177(), value);
    }

    public static <T> class_9139<ByteBuf, class_5321<T>> method_56038(class_5321<? extends class_2378<T>> registry) {
        return class_2960.field_48267.method_56432(id -> method_29179(registry, id), class_5321::method_29177);
    }
}
