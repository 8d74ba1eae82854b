package com.didi.nav.sdk.common.utils;

/**
 * The navigation page's route reports: dynamic route offers filtered out (and why), routes
 * chosen, the route events, leaving the full-route view and the navigation mode changes.
 */
public final class NavTracker {
    private NavTracker() {
    }

    public static void trackRouteEvent(String pageTag) {
        TrackUtils.newEvent("nav_route_event").add("page", pageTag).report();
    }

    /** An offered route not shown: 0 a dialog or nothing allows it, 1 a normal view, 2 a high-priority view, 3 a setting or report window, 4 the all-route view. */
    public static void trackDynamicRouteFiltered(int reason) {
        TrackUtils.newEvent("nav_dynamic_route_filtered").add("reason", reason).report();
    }

    public static void trackRouteChoosed(String pageTag, int naviType, int index, int bottomPadding) {
        TrackUtils.newEvent("nav_route_choosed").add("page", pageTag).add("type", naviType).add("index", index)
                .add("bottom", bottomPadding).report();
    }

    public static void trackExit(String reason) {
        TrackUtils.newEvent("nav_full_route_exit").add("reason", reason).report();
    }

    public static void trackNaviModeChange(String productId, String mode, String page, String remain) {
        TrackUtils.newEvent("nav_mode_change").add("product", productId).add("mode", mode).add("page", page)
                .add("remain", remain).report();
    }
}
