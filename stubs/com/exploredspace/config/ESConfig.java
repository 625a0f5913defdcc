// Stand-in for Explored Space's ESConfig.
package com.exploredspace.config;

public final class ESConfig {
    public static boolean stellarView;
}
