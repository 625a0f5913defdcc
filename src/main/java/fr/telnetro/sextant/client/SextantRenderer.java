/*
 * Item renderer that draws the sextant from GeckoLib's defaulted item model under the mod's
 * "sextant" id.
 */
package fr.telnetro.sextant.client;

import fr.telnetro.sextant.SextantTelnetro;
import fr.telnetro.sextant.SextantItem;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Renders the sextant's GeckoLib model with a fixed render type for its texture.
 */
public class SextantRenderer extends GeoItemRenderer<SextantItem> {
    public SextantRenderer() {
        super(new DefaultedItemGeoModel<>(SextantTelnetro.id("sextant")));
    }

    /**
     * Every frame uses one render type built from the texture, whatever the bufferSource or
     * partialTick.
     */
    @Override
    public class_1921 getRenderType(SextantItem animatable, class_2960 texture,
                                    class_4597 bufferSource, float partialTick) {
        return class_1921.method_23580(texture);
    }
}
