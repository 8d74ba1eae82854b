package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;
import com.didi.nav.sdk.common.utils.MapConfig;

/** Puts an order page's map view back in its navigation state. */
public final class MapViewUtils {
    private MapViewUtils() {
    }

    /**
     * Clears what the light view set on the map (zoom limits, extra padding, following) and has it follow
     * the car when asked. The route's config (its turn icons) is for the guidance views and leaves the map
     * view as it is.
     */
    public static void resetMapView(Context context, DidiMap map, MapConfig routeConfig, boolean follow) {
        if (map == null) {
            return;
        }
        map.reset();
        map.setFollow(follow);
    }
}
