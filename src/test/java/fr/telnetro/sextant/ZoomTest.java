/*
 * Drives SextantZoom through the calls the mixins make: before each test the player joins at
 * night, starts using the sextant and primes the FOV at 70, and after each test it zooms fully out
 * and stops using. settled waits 350 ms of real time for the eased FOV to reach its target, so
 * these tests depend on wall-clock timing.
 */
package fr.telnetro.sextant;

import static fr.telnetro.sextant.Game.MC;
import static org.junit.jupiter.api.Assertions.*;

import com.exploredspace.lens.LensTier;

import fr.telnetro.sextant.client.SextantZoom;
import fr.telnetro.sextant.client.WaystoneScreen;

import io.github.mortuusars.exposure.util.Fov;

import java.util.List;

import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Zoom through the calls that the mixins make: Mouse.onMouseScroll, GameRenderer.getFov, Mouse.updateMouse. */
class ZoomTest {
    private static final double NORMAL = 70;

    @BeforeEach
    void aim() {
        Game.join(18000, 0, 64, 0);
        Game.use();
        SextantZoom.modifyFov(NORMAL);
    }

    @AfterEach
    void release() {
        class_437.shiftDown = false;
        scroll(40, -1);
        if (MC.field_1724.method_6115()) MC.field_1724.method_6075();
    }

    /**
     * Returns only the last call's answer.
     */
    private static boolean scroll(int times, double amount) {
        boolean used = false;
        for (int i = 0; i < times; i++) used = SextantZoom.scroll(MC.method_22683().method_4490(), amount);
        return used;
    }

    private static double settled() throws InterruptedException {
        Thread.sleep(350);
        return SextantZoom.modifyFov(NORMAL);
    }

    @Test
    void scrollZoomsWithinTheFocalBoundsScalesTurnsAndEasesBack() throws Exception {
        // Forty steps reach focalMax, 120 by default, which falls in the telescope tier.
        assertTrue(scroll(40, 1));
        assertEquals(SextantConfig.get().focalMax, SextantZoom.focalLength(), 1e-6);
        assertEquals(LensTier.TELESCOPE, SextantZoom.tier());
        double fov = Fov.focalLengthToFov(SextantConfig.get().focalMax);
        assertEquals(fov, settled(), 1e-6);
        // Sensitivity is scaled by 1 + influence × (FOV / 70 − 1).
        assertEquals(1 + SextantConfig.get().zoomSensitivityInfluence * (fov / NORMAL - 1), SextantZoom.sensitivity(1), 1e-6);

        MC.field_1755 = new WaystoneScreen(false, List.of());
        // With a screen open, the scroll is not consumed.
        assertFalse(scroll(1, -1));
        MC.field_1755 = null;
        scroll(40, -1);
        assertEquals(SextantConfig.get().focalMin, SextantZoom.focalLength(), 1e-6);
        assertEquals(LensTier.NAKED_EYE, SextantZoom.tier());
        // focalMin, 18 by default, is in the naked-eye tier and settles at FOV 90.
        assertEquals(90, settled(), 1e-6);

        MC.field_1724.method_6075();
        // Right after stopping, the FOV is still near 90 and then eases back to 70; sensitivity
        // passes through unchanged and scrolling is ignored.
        assertEquals(90, SextantZoom.modifyFov(NORMAL), 3);
        assertEquals(NORMAL, settled(), 1e-6);
        assertEquals(0.5, SextantZoom.sensitivity(0.5));
        assertFalse(scroll(1, 1));
    }

    @Test
    void shiftZoomsInFinerSteps() throws Exception {
        scroll(40, -1);
        settled();
        scroll(1, 1);
        // One plain step from the widest view; a shifted step changes the FOV by a quarter of it.
        double step = 90 - Fov.focalLengthToFov(SextantZoom.focalLength());
        double before = settled();
        class_437.shiftDown = true;
        scroll(1, 1);
        assertEquals(step / 4, before - Fov.focalLengthToFov(SextantZoom.focalLength()), 1e-6);
    }
}
