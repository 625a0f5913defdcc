// Stand-in for Minecraft's LivingEntity, with the Entity members the mod calls and Fabric's attachments.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public class class_1309 {
    public class_1937 world;
    public double x, y, z;
    public float yaw, pitch;
    public final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    public class_1799 activeItem;
    public final List<class_3414> sounds = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public class_1309(class_1937 world) { this.world = world; }

    public class_1937 method_37908() { return world; }

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_2338 method_24515() { return class_2338.method_49638(new class_243(x, y, z)); }

    /**
     * A fixed eye height of 1.62; Minecraft takes it from the entity's dimensions and pose.
     */
    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    public float method_36454() { return yaw; }

    public float method_36455() { return pitch; }

    public class_1799 method_5998(class_1268 hand) { return hands.get(hand); }

    public class_1799 method_6030() { return activeItem; }

    public boolean method_6115() { return activeItem != null; }

    /** setCurrentHand: starts using what the hand holds. */
    public void method_6019(class_1268 hand) { activeItem = method_5998(hand); }

    /** stopUsingItem: the player releases the use. */
    public void method_6075() {
        // Passes 0 as the remaining use ticks, unlike Minecraft, which passes the ticks the use
        // had left.
        activeItem.method_7909().method_7840(activeItem, world, this, 0);
        activeItem = null;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) { sounds.add(sound); }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> type.initializer().get());
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) { return (A) attachments.put(type, value); }
}
