package com.didi.hawiinav.common.utils;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the GPS health of a navigation: weak fixes and location lags, with where the report came from.
 */
public final class GpsHealthReporter {
    private GpsHealthReporter() {
    }

    public static void report(String from, Map<String, Long> param) {
        Map<String, Object> attrs = new HashMap<>(param);
        attrs.put("from", from);
        Omega.trackEvent("hawaii_gps_health", attrs);
    }
}
