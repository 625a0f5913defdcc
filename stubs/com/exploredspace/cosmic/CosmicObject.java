// Stand-in for Explored Space's CosmicObject: name key, place in the sky and the lens tier it needs.
package com.exploredspace.cosmic;

import com.exploredspace.lens.LensTier;

import java.util.Optional;

public record CosmicObject(String nameKey, Optional<Sky> sky, LensTier requiredTier) {
    /** Azimuth from north toward east and altitude, in degrees; spread is the object's apparent size. */
    public record Sky(double azimuth, double altitude, double spread) {
    }
}
