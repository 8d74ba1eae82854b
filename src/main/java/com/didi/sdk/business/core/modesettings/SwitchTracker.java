package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.TrackApi;

import java.util.HashMap;
import java.util.Map;

/** The mode settings switches' show and click events, to the app's tracker. */
public final class SwitchTracker {
    static final String EVENT_SHOW = "hh_mode_setting_switch_sw";
    static final String EVENT_CLICK = "hh_mode_setting_switch_ck";

    private SwitchTracker() {
    }

    public static void trackShow(String buttonKey) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_key", buttonKey);
        track(EVENT_SHOW, params);
    }

    public static void trackClick(String buttonKey, String buttonValue, int source) {
        Map<String, Object> params = new HashMap<>();
        params.put("button_key", buttonKey);
        params.put("button_value", buttonValue);
        params.put("source", source);
        track(EVENT_CLICK, params);
    }

    private static void track(String event, Map<String, Object> params) {
        TrackApi tracker = TrackApi.getInstance();
        if (tracker != null) {
            tracker.trackEvent(event, params);
        }
    }
}
