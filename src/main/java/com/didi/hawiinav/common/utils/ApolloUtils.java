package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The navigation kit's remote settings, read from its remote toggles with the caller's defaults. */
public final class ApolloUtils {
    static final String LOCATION_SWITCH_TOGGLE = "hawaii_location_switch";
    static final String REROUTE_TIMEOUT_TOGGLE = "hawaii_reroute_timeout";

    private ApolloUtils() {
    }

    /** How many GPS fixes in a row put the navigation on dead reckoning outside a tunnel. */
    public static int getVdrCountThreshold(int defaultValue) {
        return getInt(LOCATION_SWITCH_TOGGLE, "vdr_count", defaultValue);
    }

    /** The least time in seconds between two switches of the location source. */
    public static int getSwitchIntervalSec(int defaultValue) {
        return getInt(LOCATION_SWITCH_TOGGLE, "switch_interval", defaultValue);
    }

    /** Whether a reroute gives up waiting (the remote toggle `hawaii_reroute_timeout`). */
    public static boolean isRerouteTimeoutEnabled() {
        return Apollo.getToggle(REROUTE_TIMEOUT_TOGGLE).allow();
    }

    /** How long a reroute is waited for, in seconds. */
    public static int getRerouteTimeoutSec() {
        return getInt(REROUTE_TIMEOUT_TOGGLE, "timeout_sec", 10);
    }

    /** After how many retries a reroute gives up at once. */
    public static int getRerouteTimeoutRetryCount() {
        return getInt(REROUTE_TIMEOUT_TOGGLE, "retry_count", 1);
    }

    private static int getInt(String toggleName, String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(toggleName);
        if (!toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
