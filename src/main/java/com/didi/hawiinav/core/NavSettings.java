package com.didi.hawiinav.core;

/**
 * Process-wide navigation settings.
 */
public final class NavSettings {
    /** How the route's pass points are navigated (set through setPassPointNavMode). */
    public static volatile int passPointNavMode = 0;

    private NavSettings() {
    }
}
