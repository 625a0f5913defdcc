// Stand-in for Minecraft's MinecraftClient: one client, whose world, player and screen the host sets.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757();
    /** The player this client plays as on its integrated server. */
    public class_3222 serverPlayer;
    private final class_1041 window = new class_1041();
    private final class_3300 resourceManager = new class_3300();

    public static class_310 method_1551() { return INSTANCE; }

    public class_3300 method_1478() { return resourceManager; }

    public class_1041 method_22683() { return window; }

    public class_4071 method_18506() { return null; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.init(this, window.scaledWidth, window.scaledHeight);
    }
}
