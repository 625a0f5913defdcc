package fr.telnetro.sextant.mixin.client;

import fr.telnetro.sextant.client.SextantZoom;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Scroll input goes to the sextant zoom first; when the zoom consumes it, vanilla scroll
 * handling is skipped.
 */
@Mixin(class_312.class)
public abstract class MouseHandlerMixin {
    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
    private void sextant$zoom(long window, double xOffset, double yOffset, CallbackInfo ci) {
        // Only yOffset reaches the zoom; when it returns false, normal scroll handling runs.
        if (SextantZoom.scroll(window, yOffset)) {
            ci.cancel();
        }
    }

    /** Lets the zoom adjust mouse sensitivity. */
    @ModifyVariable(method = "method_1606", at = @At("STORE"), ordinal = 3)
    private double sextant$sensitivity(double sensitivity) {
        return SextantZoom.sensitivity(sensitivity);
    }
}
