package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.map.DidiMap;

/** Puts an order page's map in its day or night style. */
public final class MapStyleUtils {
    private MapStyleUtils() {
    }

    /** Sets the style when it differs from the map's, or always when forced. */
    public static void updateMapStyle(Context context, DidiMap map, boolean night, boolean force) {
        if (map == null) {
            return;
        }
        int type = night ? DidiMap.MAP_TYPE_NIGHT : DidiMap.MAP_TYPE_NORMAL;
        if (force || map.getMapType() != type) {
            map.setMapType(type);
        }
    }
}
