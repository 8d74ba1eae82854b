package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NavigationConfig {
    public static boolean carpoolEnabled;
    public static boolean lightNavRangeExtended;
    public static boolean multiRouteEnabled = true;
    public static boolean offRouteRecalcEnabled = true;
    public static boolean singleDestinationMode;
    public static boolean wayPointNavigation;
    public static boolean lightNav;
    public static boolean routeSelectable = true;
    public static int voiceSetting;
    public static boolean detourBroadcastEnabled = true;
    public static boolean detourMonitorEnabled;
    public static boolean pickupMode;
    public static boolean walkRouteEnabled;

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

    /** Whether the page navigates in the light view. */
    public static void setLightNav(boolean light) {
        lightNav = light;
    }

    /** Whether the driver may pick one of the routes drawn. */
    public static void setRouteSelectable(boolean selectable) {
        routeSelectable = selectable;
    }

    /** The driver's broadcast mode for the navigation voice. */
    public static void setVoiceSetting(int setting) {
        voiceSetting = setting;
    }

    /** Whether a detour from the way points is spoken. */
    public static void setDetourBroadcastEnabled(boolean enabled) {
        detourBroadcastEnabled = enabled;
    }

    /** Whether the navigation runs to a pick-up (the passenger's place is the end). */
    public static void setPickupMode(boolean pickup) {
        pickupMode = pickup;
    }

    /** Whether the passenger's walking route to the pick-up is drawn. */
    public static void setWalkRouteEnabled(boolean enabled) {
        walkRouteEnabled = enabled;
    }

    /** Whether detours from the way points are watched for. */
    public static void setDetourMonitorEnabled(boolean enabled) {
        detourMonitorEnabled = enabled;
    }
}
