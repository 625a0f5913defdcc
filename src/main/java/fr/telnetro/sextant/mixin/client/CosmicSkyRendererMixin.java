package fr.telnetro.sextant.mixin.client;

import com.exploredspace.client.render.CosmicSkyRenderer;
import com.exploredspace.cosmic.CosmicObject;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import fr.telnetro.sextant.client.SextantClient;
import fr.telnetro.sextant.client.SextantZoom;

import java.util.Set;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * While the sextant is aimed, the stellar view is turned on and objects that are up tonight
 * become visible once the current zoom tier can detect them.
 */
@Mixin(value = CosmicSkyRenderer.class, remap = false)
public abstract class CosmicSkyRendererMixin {
    /** Forces the stellar view while aiming. */
    @ModifyExpressionValue(method = "renderUnsafe", at = @At(value = "FIELD", target = "Lcom/exploredspace/config/ESConfig;stellarView:Z"))
    private static boolean sextant$stellarViewWhileAiming(boolean original) {
        // Only widens the config flag: when it is already on, aiming changes nothing.
        return original || SextantClient.aiming();
    }

    /**
     * Outside the viewfinder, an object that is up tonight is shown while aiming if the
     * sextant's zoom tier can detect it.
     */
    @ModifyReturnValue(method = "shown", at = @At("RETURN"))
    private static boolean sextant$seenThroughSextant(boolean original,
            @Local(argsOnly = true) class_2960 id, @Local(argsOnly = true) CosmicObject object,
            @Local(argsOnly = true) boolean viewfinder, @Local(argsOnly = true) Set<class_2960> upTonight) {
        // Never hides an object the renderer already shows, and leaves the viewfinder case as it
        // was. An extra object needs to be up tonight and detectable by the current tier.
        return original || (!viewfinder && SextantClient.aiming()
                && upTonight.contains(id)
                && SextantZoom.tier().canDetect(object.requiredTier()));
    }
}
