package com.didi.nav.sdk.driver.tracker;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** The driver navigation's click tracking: which entrance (its source number) opened the navigation. */
public final class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    /** Tracks "map_nav_entrance_ck" with the entrance's source. */
    public void report(String source) {
        TrackUtils.newEvent("map_nav_entrance_ck").add("source", source).report();
    }
}
