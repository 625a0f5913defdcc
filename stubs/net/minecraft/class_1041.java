// Stand-in for Minecraft's Window: its handle and scaled size.
package net.minecraft;

public class class_1041 {
    /**
     * These are fixed here, while Minecraft's come from the real window.
     */
    public long handle = 1L;
    public int scaledWidth = 427;
    public int scaledHeight = 240;

    public long method_4490() { return handle; }
}
