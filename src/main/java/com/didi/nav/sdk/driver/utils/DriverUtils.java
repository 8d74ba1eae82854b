package com.didi.nav.sdk.driver.utils;

import android.app.Application;
import android.content.Context;

import com.didi.nav.sdk.common.utils.TrackUtils;
import com.didi.sdk.business.api.ApplicationHolder;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The driver navigation's small shared helpers: remote limits and tracking of what the driver sees. */
public final class DriverUtils {
    /** Remote toggle holding how far from the pick-up a passenger is still drawn. */
    private static final String PSG_LOCATION_TOGGLE = "hawaii_driver_psg_location";

    private DriverUtils() {
    }

    /**
     * Makes sure the navigation kit knows the application it runs in (its uploads and windows read it
     * through NavSdk), from a page's context when the host has not handed it yet.
     */
    public static void init(Context context) {
        if (ApplicationHolder.getInstance().getApplication() == null
                && context.getApplicationContext() instanceof Application) {
            ApplicationHolder.getInstance().setApplication((Application) context.getApplicationContext());
        }
    }

    /**
     * The farthest a passenger may be from the pick-up (metres) to be drawn, read from the toggle's
     * "max_distance"; -1, no limit, when the toggle is off or does not set it.
     */
    public static int getMaxDistance() {
        ApolloToggle toggle = Apollo.getToggle(PSG_LOCATION_TOGGLE);
        if (toggle == null || !toggle.allow()) {
            return -1;
        }
        return toggle.getExperiment().getParam("max_distance", -1);
    }

    /** A passenger was drawn on the driver's map during the scene (pickup, trip) of the order. */
    public static void trackEvent(String passengerId, String scene, String orderId) {
        TrackUtils.newEvent("map_psg_loc_sw")
                .add("passenger_id", passengerId)
                .add("scene", scene)
                .add("order_id", orderId)
                .report();
    }
}
