package com.didi.sdk.map.mappoiselect.config;

import com.didichuxing.apollo.sdk.Apollo;

/** Remote switches of the pick-up confirm page. */
public final class PoiSelectConfig {
    private PoiSelectConfig() {
    }

    /** Whether a station's card stands over the page's header, so that tapping the header only hides the card. */
    public static boolean isStationCardEnabled() {
        return Apollo.getToggle("map_departure_station_card", false).allow();
    }
}
