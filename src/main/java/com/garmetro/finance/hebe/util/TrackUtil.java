package com.garmetro.finance.hebe.util;

import java.util.Map;

/** The pay presenter's events: the finance pages' tracker. */
public final class TrackUtil {
    private TrackUtil() {
    }

    public static void trackEvent(String event, Map... params) {
        Tracker2.track(event, params);
    }
}
