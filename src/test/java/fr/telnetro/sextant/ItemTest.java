/*
 * Checks the tooltip's text and colours against the hold-time setting, then what the item hands
 * GeckoLib: a cached renderer whose model and texture exist as resources, a translucent render
 * type, and the using predicate, which reads 0 before use and 1 after.
 */
package fr.telnetro.sextant;

import static fr.telnetro.sextant.Game.MC;
import static org.junit.jupiter.api.Assertions.*;

import fr.telnetro.sextant.client.SextantRenderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5250;
import net.minecraft.class_5272;
import net.minecraft.class_6395;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

class ItemTest {
    private static final SextantItem SEXTANT = (SextantItem) SextantTelnetro.SEXTANT;

    @Test
    void tooltipHasFiveLinesWithTheHoldTimeInSeconds() {
        List<class_2561> lines = new ArrayList<>();
        // Line index 2 states the hold time, so 40 ticks reads as 2 s; the first three lines are
        // grey 0xAAAAAA and the last two are the darker 0x555555.
        SEXTANT.method_7851(new class_1799(SEXTANT), null, lines, null);
        assertEquals("Hold the sight for 2 s to read your position.", lines.get(2).getString());
        assertEquals(List.of(0xAAAAAA, 0xAAAAAA, 0xAAAAAA, 0x555555, 0x555555),
                lines.stream().map(line -> ((class_5250) line).style.color()).toList());

        // 5 ticks is a quarter of a second yet reads 1 s. The setting goes back to 40 before the
        // assertion, so a failure cannot leave the shared config changed for later tests.
        SextantConfig.get().holdTicks = 5;
        lines.clear();
        SEXTANT.method_7851(new class_1799(SEXTANT), null, lines, null);
        SextantConfig.get().holdTicks = 40;
        assertEquals("Hold the sight for 1 s to read your position.", lines.get(2).getString());
    }

    @Test
    void geckoLibGetsOneTranslucentSextantRendererAndTheUsingPredicate() {
        List<GeoRenderProvider> providers = new ArrayList<>();
        SEXTANT.createGeoRenderer(providers::add);
        SextantRenderer renderer = (SextantRenderer) providers.get(0).getGeoItemRenderer();
        // A second call returns the same renderer, so it is created only once.
        assertSame(renderer, providers.get(0).getGeoItemRenderer());
        class_2960 texture = renderer.getGeoModel().getTextureResource(SEXTANT);
        for (class_2960 file : List.of(texture, renderer.getGeoModel().getModelResource(SEXTANT))) {
            assertTrue(MC.method_1478().method_14486(file).isPresent(), file.toString());
        }
        // The render type is built from entity_translucent and the model's own texture.
        assertEquals(new class_1921("entity_translucent", texture), renderer.getRenderType(SEXTANT, texture, null, 0));

        class_6395 using = class_5272.PROVIDERS.get(SEXTANT).get(SextantTelnetro.id("using"));
        Game.join(18000, 0, 64, 0);
        class_1799 stack = MC.field_1724.method_5998(class_1268.field_5808);
        assertEquals(0.0f, using.unclampedCall(stack, MC.field_1687, MC.field_1724, 0));
        Game.use();
        assertEquals(1.0f, using.unclampedCall(stack, MC.field_1687, MC.field_1724, 0));
    }
}
