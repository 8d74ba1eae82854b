package com.didi.hawiinav.common.utils;

/** The navigation's switches. */
public final class NavSwitches {
    private NavSwitches() {
    }

    /** A route data parser frees its native data when collected. */
    public static boolean releaseOnFinalize = true;
}
