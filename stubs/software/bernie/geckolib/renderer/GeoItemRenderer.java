// Stand-in for GeckoLib's GeoItemRenderer: holds its model, renders nothing.
package software.bernie.geckolib.renderer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.model.DefaultedItemGeoModel;

public class GeoItemRenderer<T extends GeoItem> extends class_756 {
    private final DefaultedItemGeoModel<T> model;

    public GeoItemRenderer(DefaultedItemGeoModel<T> model) { this.model = model; }

    public DefaultedItemGeoModel<T> getGeoModel() { return model; }

    /**
     * Returns null; GeckoLib returns a render layer for the texture.
     */
    public class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) { return null; }
}
