/*
 * Skips drawing the first-person hand and held items for the whole frame while the sextant is
 * aimed.
 */
package fr.telnetro.sextant.mixin.client;

import fr.telnetro.sextant.client.SextantClient;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** No hand is drawn while the sextant is raised. */
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
    @Inject(method = "method_22976", at = @At("HEAD"), cancellable = true)
    private void sextant$hideWhileAiming(float partialTicks, class_4587 poseStack,
                                         class_4597.class_4598 buffer, class_746 player,
                                         int light, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method body for this frame, and it draws normally
        // again once aiming stops.
        if (SextantClient.aiming()) {
            ci.cancel();
        }
    }
}
