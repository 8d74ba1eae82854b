package com.didichuxing.tracklib.util;

/**
 * Stand-in for the track kit, which no registry serves: whether cached requests are resent on reconnect.
 */
public class RetryConfig {
    private static volatile boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        RetryConfig.enabled = enabled;
    }
}
