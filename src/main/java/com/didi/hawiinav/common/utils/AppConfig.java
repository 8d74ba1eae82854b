package com.didi.hawiinav.common.utils;

/**
 * Process-wide switches of the navigation kit.
 */
public final class AppConfig {
    /** When set, a route dropped by the collector keeps its engine resources. */
    public static volatile boolean skipFinalizeRelease = false;

    private AppConfig() {
    }
}
