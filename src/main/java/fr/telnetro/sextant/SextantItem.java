/*
 * Defines the sextant item. When the player crouches, it opens the server's waypoint menu;
 * otherwise it starts a long use during which the per-tick, start and stop hooks may run. The
 * three static hooks are null here and are only called when set and level.field_9236 holds, so the
 * common code runs without them. GeckoLib takes rendering from the provider given by
 * createGeoRenderer and animation state from a per-item cache, with no controllers registered.
 * Both ways a use can end, time running out or early release, go through stopUsing, so they play
 * the same sound and call the same hook.
 */
package fr.telnetro.sextant;

import fr.telnetro.sextant.client.SextantRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_5328;
import net.minecraft.class_756;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The sextant item. Rendered by GeckoLib through {@code SextantRenderer};
 * client-side behaviour is hooked in through the static callbacks.
 */
public class SextantItem extends class_1792 implements GeoItem {

    /** Set by the client, null on a dedicated server. */
    public static Consumer<class_1309> clientUseTick;
    /**
     * Called when a reading starts, and clientStop when it ends, each only if set and only when
     * level.field_9236 holds.
     */
    public static Runnable clientStart;
    public static Runnable clientStop;

    /**
     * Built once per item instance and handed back unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SextantItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
        consumer.accept(new GeoRenderProvider() {
            private class_756 renderer;

            @Override
            public class_756 getGeoItemRenderer() {
                // The renderer is built on first request and reused afterwards, so none is created
                // unless GeckoLib asks for one.
                if (renderer == null) {
                    renderer = new SextantRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animation controllers.
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);

        if (player.method_21823()) {
            // Only the server-side player opens the menu.
            if (player instanceof class_3222 serverPlayer) {
                SextantServer.openMenu(serverPlayer);
            }
            // Crouching opens the waypoint menu instead of starting a reading.
            return class_1271.method_29237(stack, level.field_9236);
        }

        if (level.field_9236 && clientStart != null) {
            clientStart.run();
        }

        // Unlike the client hook above, the sound and the statistic run whatever the value of
        // level.field_9236.
        player.method_5783(class_3417.field_26972, 1.0f, 1.0f);
        player.method_7259(class_3468.field_15372.method_14956(this));

        return class_5328.method_29282(level, player, hand);
    }

    /** Long enough to never really expire while the reading lasts. */
    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // 1200 ticks is 60 seconds at the 20 ticks per second that the tooltip's own conversion
        // assumes.
        return 1200;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_27079;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseDuration) {
        // Runs on each tick of the use and passes along the using entity.
        if (level.field_9236 && clientUseTick != null) {
            clientUseTick.accept(entity);
        }
    }

    /** The use time ran out. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
        // Returning the same stack leaves the item in hand when the use time runs out.
        stopUsing(level, entity);
        return stack;
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
        stopUsing(level, entity);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context,
                            List<class_2561> tooltip, class_1836 flag) {
        // Lines 1-3 in gray, 4-5 in dark gray; line 3 shows the hold time in seconds.
        long seconds = Math.max(1, Math.round(SextantConfig.get().holdTicks / 20.0));

        // holdTicks is shown in whole seconds, rounded, with a minimum of 1: 40 ticks gives 2, 30
        // gives round(1.5) = 2, 10 gives round(0.5) = 1, and 5 gives max(1, 0) = 1.
        for (int i = 1; i <= 5; i++) {
            class_2561 line = (i == 3)
                    ? class_2561.method_43469("item.exposure_sextant_telnetro.sextant.desc3", seconds)
                    : class_2561.method_43471("item.exposure_sextant_telnetro.sextant.desc" + i);
            tooltip.add(line.method_27661().method_27692(i <= 3 ? class_124.field_1080 : class_124.field_1063));
        }
    }

    /** Plays the closing sound and notifies the client hook. */
    private static void stopUsing(class_1937 level, class_1309 entity) {
        // The sound plays whatever the value of level.field_9236; only the hook below depends on
        // it.
        entity.method_5783(class_3417.field_26973, 1.0f, 1.0f);

        if (level.field_9236 && clientStop != null) {
            clientStop.run();
        }
    }
}
