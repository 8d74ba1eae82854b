package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of a cancelled trip's page: its responsibility card shown (category 2 for a
 * service type 1 order, else 1), the card's title, help and action clicks, the cancel rule's click
 * and the title's bubble shown.
 */
public final class TripEndTracker {

    private TripEndTracker() {
    }

    public static void trackCancelResponsibilityShow(int category, String title, String desc) {
        Map<String, Object> map = new HashMap<>();
        map.put("category", category);
        map.put("title", title);
        map.put("desc", desc);
        EventTracker.getInstance().trackEvent("hh_trip_cancel_responsibility_sw", map);
    }

    public static void trackRespTitleClick() {
        EventTracker.getInstance().trackEvent("hh_trip_cancel_responsibility_title_ck");
    }

    public static void trackRespHelpClick() {
        EventTracker.getInstance().trackEvent("hh_trip_cancel_responsibility_help_ck");
    }

    public static void trackRespActionClick(String buttonText) {
        Map<String, Object> map = new HashMap<>();
        map.put("button_text", buttonText);
        EventTracker.getInstance().trackEvent("hh_trip_cancel_responsibility_action_ck", map);
    }

    public static void trackCancelRuleClick() {
        EventTracker.getInstance().trackEvent("hh_trip_cancel_rule_ck");
    }

    public static void trackGuidePopShow() {
        EventTracker.getInstance().trackEvent("hh_trip_cancel_responsibility_bubble_sw");
    }
}
