package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviConfig {
    public static int naviMode;
    public static boolean destinationMarkerVisible = true;
    public static boolean dynamicRouteEnabled = true;
    public static boolean passPointVisible;

    public static void setDestinationMarkerVisible(boolean visible) {
        destinationMarkerVisible = visible;
    }

    public static void setDynamicRouteEnabled(boolean enabled) {
        dynamicRouteEnabled = enabled;
    }

    public static void setPassPointVisible(boolean visible) {
        passPointVisible = visible;
    }
}
