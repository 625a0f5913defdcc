// Stand-in for Minecraft's InGameHud; implements the mod's accessor, as Mixin would.
package net.minecraft;

import fr.telnetro.sextant.mixin.client.GuiAccessor;

public class class_329 implements GuiAccessor {
    public class_2561 overlayMessage;
    public int field_2041;

    /**
     * tinted is ignored here; Minecraft keeps it to cycle the message colour.
     */
    public void method_1758(class_2561 message, boolean tinted) {
        overlayMessage = message;
        field_2041 = 60;
    }

    @Override
    public void sextant$setOverlayMessageTime(int time) { field_2041 = time; }
}
