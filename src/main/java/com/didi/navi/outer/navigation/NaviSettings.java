package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviSettings {
    private static boolean trafficDisabled;
    private static boolean routeStarted;
    private static boolean routePointsReady;
    private static int naviMode;

    public static boolean isTrafficDisabled() {
        return trafficDisabled;
    }

    public static void setRouteStarted(boolean started) {
        routeStarted = started;
    }

    public static void setRoutePointsReady(boolean ready) {
        routePointsReady = ready;
    }

    public static void applyNavSetting(int mode) {
        naviMode = mode;
    }
}
