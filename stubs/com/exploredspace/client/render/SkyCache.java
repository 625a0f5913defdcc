// Stand-in for Explored Space's SkyCache: which objects are up each night (set by the host), and where they stand.
package com.exploredspace.client.render;

import com.exploredspace.cosmic.CosmicObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_2960;

public final class SkyCache {
    public static final Map<Long, Set<class_2960>> UP_TONIGHT = new HashMap<>();

    public static Set<class_2960> visibleTonight(long night) { return UP_TONIGHT.getOrDefault(night, Set.of()); }

    /** The unit direction of the object: north is -z, east +x, up +y. */
    public static Basis basisOf(class_2960 id, CosmicObject object, long dayTime) {
        CosmicObject.Sky sky = object.sky().orElseThrow();
        double azimuth = Math.toRadians(sky.azimuth());
        double altitude = Math.toRadians(sky.altitude());
        return new Basis(Math.sin(azimuth) * Math.cos(altitude), Math.sin(altitude), -Math.cos(azimuth) * Math.cos(altitude));
    }

    public static final class Basis {
        public final double dx, dy, dz;

        Basis(double dx, double dy, double dz) {
            this.dx = dx;
            this.dy = dy;
            this.dz = dz;
        }
    }
}
