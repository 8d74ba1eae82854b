package com.didi.map.hawaii;

/** Whether a navigation runs now: the map kit's requests say so and send its state. */
public final class NaviMode {
    private static volatile boolean navigating;

    private NaviMode() {
    }

    public static boolean isNavigating() {
        return navigating;
    }

    public static void setNavigating(boolean navigating) {
        NaviMode.navigating = navigating;
    }
}
