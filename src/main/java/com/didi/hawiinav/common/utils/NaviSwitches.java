package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * The driver navigation's remote switches: a fast start (traffic asked at once), traffic drawn by the map, and
 * the wayout retry (how long a route request is waited for before the driver is told, after how many retries).
 */
public final class NaviSwitches {
    private static final String RETRY_TOGGLE = "hawaii_driver_wayout_retry";

    private NaviSwitches() {
    }

    public static boolean isFastStartEnabled() {
        return Apollo.getToggle("hawaii_driver_fast_start").allow();
    }

    public static boolean isTrafficOverlayEnabled() {
        return Apollo.getToggle("hawaii_driver_traffic_overlay", true).allow();
    }

    public static boolean isRetryEnabled() {
        return Apollo.getToggle(RETRY_TOGGLE).allow();
    }

    public static int getRetryTimeoutSec() {
        return param("timeout_sec", 10);
    }

    public static int getMaxRetryCount() {
        return param("retry_count", 3);
    }

    private static int param(String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(RETRY_TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam(key, defaultValue) : defaultValue;
    }
}
