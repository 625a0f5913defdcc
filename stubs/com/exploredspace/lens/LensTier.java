// Stand-in for Explored Space's LensTier: tiers by the shortest focal length that reaches them.
package com.exploredspace.lens;

public enum LensTier {
    NAKED_EYE(0), BINOCULARS(50), TELESCOPE(100);

    private final int minFocalLength;

    LensTier(int minFocalLength) { this.minFocalLength = minFocalLength; }

    public static LensTier fromFocalLength(int focalLength) {
        LensTier tier = NAKED_EYE;
        for (LensTier t : values()) if (focalLength >= t.minFocalLength) tier = t;
        return tier;
    }

    public boolean canDetect(LensTier required) { return compareTo(required) >= 0; }
}
