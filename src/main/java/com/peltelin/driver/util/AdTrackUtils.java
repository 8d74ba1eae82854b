package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of an ad: shown and clicked, with the ad's place and the log data the server
 * gave it.
 */
public final class AdTrackUtils {

    private AdTrackUtils() {
    }

    public static void trackShow(String position, Map<String, Object> logData) {
        track("hh_ad_sw", position, logData);
    }

    public static void trackClick(String position, Map<String, Object> logData) {
        track("hh_ad_ck", position, logData);
    }

    private static void track(String event, String position, Map<String, Object> logData) {
        Map<String, Object> map = new HashMap<>();
        if (logData != null) {
            map.putAll(logData);
        }
        map.put("position", position);
        EventTracker.getInstance().trackEvent(event, map);
    }
}
