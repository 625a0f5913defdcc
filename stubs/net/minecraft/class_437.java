// Stand-in for Minecraft's Screen: size, title, text renderer, init and its widgets.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    /** Whether Shift is held, as the host says. */
    public static boolean shiftDown;

    public final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    public class_327 field_22793;
    private class_310 client;
    public final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { field_22785 = title; }

    public static boolean method_25442() { return shiftDown; }

    /** init(client, width, height), as setScreen calls it. */
    public void init(class_310 client, int width, int height) {
        this.client = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_41843();
    }

    protected void method_25426() {}

    protected void method_41843() {
        children.clear();
        method_25426();
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public void method_25419() { client.method_1507(null); }

    public boolean method_25421() { return true; }

    /**
     * Draws nothing here; Minecraft's draws the background and widgets.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}
}
