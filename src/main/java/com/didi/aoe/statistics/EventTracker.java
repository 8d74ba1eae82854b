/*
 * Sends named analytics events, each with a parameter map, to the tracking SDK.
 */
package com.didi.aoe.statistics;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

public final class EventTracker {

    private static final String platform = "android";

    public static void track(String eventName, Map<String, Object> params) {
        OmegaSDK.trackEvent(eventName, params);
    }

    /**
     * Wraps the single key-value pair in a fresh map and forwards it to the map overload.
     */
    public static void track(String eventName, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        track(eventName, map);
    }
}
