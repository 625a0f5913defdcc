// Stand-in for GeckoLib's DefaultedItemGeoModel: the model and texture paths it derives from the id.
package software.bernie.geckolib.model;

import net.minecraft.class_2960;

public class DefaultedItemGeoModel<T> {
    private final class_2960 model;
    private final class_2960 texture;

    public DefaultedItemGeoModel(class_2960 id) {
        model = class_2960.method_60655(id.method_12836(), "geo/item/" + id.method_12832() + ".geo.json");
        texture = class_2960.method_60655(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
    }

    public class_2960 getModelResource(T animatable) { return model; }

    public class_2960 getTextureResource(T animatable) { return texture; }
}
