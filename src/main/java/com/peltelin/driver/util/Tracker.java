package com.peltelin.driver.util;

import com.didi.sdk.business.api.EventTracker;

/**
 * The main page's analytics: init, when the page is laid out, sends its show event (the event name
 * is a choice, in the app's own events' form).
 */
public final class Tracker {
    private Tracker() {
    }

    public static void init() {
        EventTracker.getInstance().trackEvent("hh_main_sw");
    }
}
