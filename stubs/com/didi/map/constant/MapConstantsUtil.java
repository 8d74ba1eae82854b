package com.didi.map.constant;

import com.didi.map.outer.map.DidiMap;

/** Stand-in for the map kit's navigation constants: it tells the map engine a navigation runs on it (kept here). */
public final class MapConstantsUtil {
    private static DidiMap navigationMap;

    private MapConstantsUtil() {
    }

    public static void setup(DidiMap map) {
        navigationMap = map;
    }

    public static DidiMap getNavigationMap() {
        return navigationMap;
    }
}
