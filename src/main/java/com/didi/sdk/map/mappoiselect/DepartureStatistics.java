package com.didi.sdk.map.mappoiselect;

import android.os.SystemClock;

import com.didichuxing.omega.sdk.init.OmegaSDK;

import java.util.HashMap;

/**
 * The departure pin's timings: how long after the kit first came up the pin was first placed on the
 * user's place (event map_departure_first_location, cost in ms), reported once per process.
 */
public final class DepartureStatistics {
    private static final DepartureStatistics INSTANCE = new DepartureStatistics();

    private final long createdAt = SystemClock.elapsedRealtime();
    private boolean firstLocationReported;

    private DepartureStatistics() {
    }

    public static DepartureStatistics getInstance() {
        return INSTANCE;
    }

    public synchronized void onFirstLocation() {
        if (firstLocationReported) {
            return;
        }
        firstLocationReported = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("cost", SystemClock.elapsedRealtime() - createdAt);
        OmegaSDK.trackEvent("map_departure_first_location", params);
    }
}
