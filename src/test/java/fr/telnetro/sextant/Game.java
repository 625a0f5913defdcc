/*
 * Starts the mod once per JVM in a static block, in a fresh temporary directory, and keeps what
 * the start printed to stderr, so every test class shares one started mod and one config folder. A
 * test calls join first, because look, use and tick read the client world, both players and the
 * camera from the fields join sets on the shared client object. use runs the item on the client
 * and then on the server, tick then feeds client use ticks, and Canvas records what the HUD and
 * screens draw.
 */
package fr.telnetro.sextant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.FabricStart;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7924;

/** Plays the host for the tests: starts the mod once as Fabric does, and joins a singleplayer game. */
final class Game {
    static final class_5321<class_1937> OVERWORLD = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    static final class_310 MC = class_310.method_1551();
    static final Path DIR;
    /** What the start logged. */
    static final String START_LOG;

    static {
        // Any failure, from the directory or the start, becomes an ExceptionInInitializerError, so
        // each test touching Game fails at once instead of running on a half-started mod.
        try {
            DIR = Files.createTempDirectory("sextant");
            START_LOG = logOf(() -> FabricStart.start(DIR));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    interface Action {
        void run() throws Exception;
    }

    /**
     * Swaps System.err for an auto-flushing in-memory stream and restores it in the finally block
     * even if the action throws; the text is returned only when the action succeeds, and stdout is
     * not captured.
     */
    static String logOf(Action action) throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return log.toString();
    }

    /** A client and its server player at x, y, z, both holding the sextant, in a world at this time of day. */
    static class_3222 join(long timeOfDay, double x, double y, double z) {
        class_638 clientWorld = new class_638(OVERWORLD);
        class_1937 serverWorld = new class_1937(OVERWORLD, false);
        // Both sides share the time of day so client and server agree; the tests use 18000 for
        // night and 6000 for day.
        clientWorld.timeOfDay = serverWorld.timeOfDay = timeOfDay;
        MC.field_1687 = clientWorld;
        MC.field_1724 = new class_746(clientWorld);
        MC.serverPlayer = new class_3222(serverWorld);
        // Cleared so that a screen or action-bar text left by an earlier test cannot affect the
        // next test's checks.
        MC.field_1755 = null;
        MC.field_1705.overlayMessage = null;
        for (class_1657 player : List.of(MC.field_1724, MC.serverPlayer)) {
            player.hands.put(class_1268.field_5808, new class_1799(SextantTelnetro.SEXTANT));
            player.x = x;
            player.y = y;
            player.z = z;
        }
        return MC.serverPlayer;
    }

    /** Both sides turn to this yaw and pitch, and so does the camera. */
    static void look(float yaw, float pitch) {
        for (class_1657 player : List.of(MC.field_1724, MC.serverPlayer)) {
            player.yaw = yaw;
            player.pitch = pitch;
        }
        MC.field_1773.method_19418().yaw = yaw;
        MC.field_1773.method_19418().pitch = pitch;
    }

    /** The game calls use on both sides. */
    static void use() {
        SextantTelnetro.SEXTANT.method_7836(MC.field_1687, MC.field_1724, class_1268.field_5808);
        SextantTelnetro.SEXTANT.method_7836(MC.serverPlayer.world, MC.serverPlayer, class_1268.field_5808);
    }

    /** The client's use ticks. */
    static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The remaining-use count starts at 1200 and drops by one per call, so tick(3) passes
            // 1200, 1199 and 1198; each call of tick starts again from 1200.
            SextantTelnetro.SEXTANT.method_7852(MC.field_1687, MC.field_1724, MC.field_1724.activeItem, 1200 - i);
        }
    }

    /** A draw context of the window's size that keeps the text drawn, the textures and the places moved to. */
    static final class Canvas extends class_332 {
        final List<String> texts = new ArrayList<>();
        final List<class_2960> textures = new ArrayList<>();
        final List<String> moves = new ArrayList<>();
        private final class_4587 matrices = new class_4587() {
            @Override
            public void method_46416(float x, float y, float z) {
                // Only x and y are kept, as floats joined by a comma, e.g. 266.0,60.0, which
                // ReadingTest matches exactly; z is dropped.
                moves.add(x + "," + y);
            }
        };

        Canvas() {
            super(MC.method_22683().scaledWidth, MC.method_22683().scaledHeight);
        }

        @Override
        public class_4587 method_51448() {
            return matrices;
        }

        @Override
        public void method_25291(class_2960 texture, int x, int y, int z, float u, float v, int w, int h, int tw, int th) {
            textures.add(texture);
        }

        @Override
        public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
            texts.add(text.getString());
            return x;
        }

        @Override
        public int method_25303(class_327 renderer, String text, int x, int y, int color) {
            texts.add(text);
            return x;
        }

        @Override
        public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
            texts.add(text.getString());
        }
    }
}
