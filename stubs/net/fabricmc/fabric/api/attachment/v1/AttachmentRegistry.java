// Stand-in for Fabric API's AttachmentRegistry.
package net.fabricmc.fabric.api.attachment.v1;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.class_2960;

public final class AttachmentRegistry {
    public static <A> Builder<A> builder() { return new Builder<>(); }

    public static final class Builder<A> {
        private Supplier<A> initializer;

        /**
         * Here persistent and copyOnDeath change nothing, unlike Fabric API.
         */
        public Builder<A> persistent(Codec<A> codec) { return this; }

        public Builder<A> copyOnDeath() { return this; }

        public Builder<A> initializer(Supplier<A> initializer) {
            this.initializer = initializer;
            return this;
        }

        public AttachmentType<A> buildAndRegister(class_2960 id) { return new AttachmentType<>(id, initializer); }
    }
}
