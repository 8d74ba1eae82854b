package com.peltelin.driver.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Launch and privacy consent events, named as TrackUtils names the app's events (its "hh_" prefix
 * plus a short suffix) and sent through the analytics tracker.
 */
public final class EventTracker {

    private static final String PREFIX = "hh_";

    private EventTracker() {
    }

    public static void trackPrivacyShow(String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        track("privacy_popup_sw", map);
    }

    public static void trackPrivacyConfirmClick(String title, String button) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("button", button);
        track("privacy_popup_ck", map);
    }

    public static void trackPrivacyPageShow(String title, String page) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("page", page);
        track("privacy_page_sw", map);
    }

    public static void trackLaunchShow() {
        track("launch_sw", null);
    }

    private static void track(String event, Map<String, Object> params) {
        com.didi.sdk.business.api.EventTracker.getInstance().trackEvent(PREFIX + event, params);
    }
}
