package com.didi.sdk.map.mappoiselect.config;

import com.didichuxing.apollo.sdk.Apollo;

/** Remote switches of the departure pin kit. */
public final class DepartureConfig {
    private DepartureConfig() {
    }

    /** Whether recommended starts show below zoom 15 too. */
    public static boolean isLowZoomPoiEnabled() {
        return Apollo.getToggle("map_departure_low_zoom_poi", false).allow();
    }
}
