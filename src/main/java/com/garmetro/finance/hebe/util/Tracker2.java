package com.garmetro.finance.hebe.util;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;
import java.util.Map;

/** The finance pages' events, with their attributes, to the analytics kit. */
public final class Tracker2 {
    private Tracker2() {
    }

    @SuppressWarnings("unchecked")
    public static void track(String event, Map... params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            for (Map map : params) {
                if (map != null) attrs.putAll(map);
            }
        }
        OmegaSDK.trackEvent(event, attrs);
    }

    public static void trackEvent(String event, Map... params) {
        track(event, params);
    }
}
