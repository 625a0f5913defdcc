// Stand-in for Minecraft's World: its dimension, side, clock and whether the sky shows (set by the host).
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_1937 {
    public static final Codec<class_5321<class_1937>> field_25178 = new Codec<>() {};

    public final boolean field_9236;
    private final class_5321<class_1937> key;
    public long time;
    public long timeOfDay;
    public boolean skyVisible = true;

    public class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public long method_8510() { return time; }

    public long method_8532() { return timeOfDay; }

    public boolean method_8311(class_2338 pos) { return skyVisible; }
}
