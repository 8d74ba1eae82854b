package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * The passenger walking line's remote settings (toggle "hawaii_driver_walk_nav"): how long (seconds)
 * and how far (metres) a passenger must have gone before the line is asked again, and the line's
 * day and night styles; whether the navigation offers several routes, and whether this is a debug build.
 */
public final class NavConfig {
    private static final String WALK_NAV_TOGGLE = "hawaii_driver_walk_nav";

    private NavConfig() {
    }

    public static int getWalkNavTimeGap() {
        return param("time_gap", 30);
    }

    public static int getWalkNavDistanceGap() {
        return param("distance_gap", 20);
    }

    public static int getWalkLineDayStyle() {
        return param("day_style", 0);
    }

    public static int getWalkLineNightStyle() {
        return param("night_style", 1);
    }

    /** Whether the navigation offers several routes (the navigation config's switch). */
    public static boolean isMultiRouteEnabled() {
        return com.didi.navi.outer.navigation.NavigationConfig.multiRouteEnabled;
    }

    public static boolean isDebug() {
        return com.didi.nav.sdk.common.utils.DeviceUtils.isDebug();
    }

    private static int param(String key, int defaultValue) {
        ApolloToggle toggle = Apollo.getToggle(WALK_NAV_TOGGLE);
        if (toggle == null || !toggle.allow()) {
            return defaultValue;
        }
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
