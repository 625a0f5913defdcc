package fr.telnetro.sextant.mixin.client;

import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Gives write access to the overlay message timer. */
@Mixin(class_329.class)
public interface GuiAccessor {
    /**
     * Setter for field_2041; the name must match the target field exactly.
     */
    @Accessor("field_2041")
    void sextant$setOverlayMessageTime(int time);
}
