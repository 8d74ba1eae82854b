package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** Tells the tracking kit what the driver was shown about a passenger. */
public final class DriverNotifier {
    private DriverNotifier() {
    }

    /** The driver was told that this passenger's position comes late. */
    public static void notifyDelay(String passengerId) {
        TrackUtils.newEvent("map_psg_loc_delay_sw").add("passenger_id", passengerId).report();
    }
}
