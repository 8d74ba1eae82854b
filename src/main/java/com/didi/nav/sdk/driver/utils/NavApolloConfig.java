package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * The trip pages' remote settings: how long a page's navigation voice waits for the host's opening
 * broadcast (toggle `hawaii_driver_nav_voice_wait`, in ms), and whether pick-up is tracked
 * (`hawaii_driver_pickup_track`).
 */
public final class NavApolloConfig {
    static final String VOICE_WAIT_TOGGLE = "hawaii_driver_nav_voice_wait";
    static final String PICKUP_TRACK_TOGGLE = "hawaii_driver_pickup_track";

    private NavApolloConfig() {
    }

    /** How long the host is given to fetch the opening broadcast. */
    public static int getWaitTime() {
        return getInt("wait_time", 3000);
    }

    /** After how long since the page started its voice plays without waiting. */
    public static int getResumeTime() {
        return getInt("resume_time", 5000);
    }

    public static boolean isPickupTrackEnabled() {
        return Apollo.getToggle(PICKUP_TRACK_TOGGLE).allow();
    }

    private static int getInt(String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(VOICE_WAIT_TOGGLE);
        if (!toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
