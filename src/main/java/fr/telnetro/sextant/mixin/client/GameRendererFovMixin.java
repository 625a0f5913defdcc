package fr.telnetro.sextant.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import fr.telnetro.sextant.client.SextantZoom;

import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/** Applies the sextant zoom to the field of view when the FOV setting is in use. */
@Mixin(class_757.class)
public abstract class GameRendererFovMixin {
    @ModifyReturnValue(method = "method_3196", at = @At("RETURN"))
    private double sextant$zoom(double original, @Local(argsOnly = true) boolean useFovSetting) {
        // Only the FOV-setting path is zoomed; calls asking for a fixed FOV keep their value.
        return useFovSetting ? SextantZoom.modifyFov(original) : original;
    }
}
