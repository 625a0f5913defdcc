// Stand-in for Minecraft's RenderSystem: no renderer here.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    /**
     * Does nothing here, unlike Minecraft's, which turns on GL blending.
     */
    public static void enableBlend() {}

    public static void disableBlend() {}
}
