// Stand-in for Explored Space's CosmicSkyRenderer: the two methods the mod's mixin hooks; draws nothing.
package com.exploredspace.client.render;

import com.exploredspace.config.ESConfig;
import com.exploredspace.cosmic.CosmicObject;

import java.util.Set;

import net.minecraft.class_2960;

public final class CosmicSkyRenderer {
    public static void renderUnsafe() {
        if (!ESConfig.stellarView) return;
    }

    public static boolean shown(class_2960 id, CosmicObject object, boolean viewfinder, Set<class_2960> upTonight) {
        return viewfinder && upTonight.contains(id);
    }
}
