package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationConfig {
    public static boolean carpoolEnabled;
    public static boolean lightNavRangeExtended;
    public static boolean multiRouteEnabled = true;
    public static boolean offRouteRecalcEnabled = true;
    public static boolean singleDestinationMode;
    public static boolean wayPointNavigation;

    public static void setCarpoolEnabled(boolean enabled) {
        carpoolEnabled = enabled;
    }

    public static void setLightNavRangeExtended(boolean extended) {
        lightNavRangeExtended = extended;
    }

    public static void setMultiRouteEnabled(boolean enabled) {
        multiRouteEnabled = enabled;
    }

    public static void setOffRouteRecalcEnabled(boolean enabled) {
        offRouteRecalcEnabled = enabled;
    }

    public static void setSingleDestinationMode(boolean single) {
        singleDestinationMode = single;
    }

    public static void setWayPointNavigation(boolean wayPoint) {
        wayPointNavigation = wayPoint;
    }
}
