package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.sdk.keyreport.LiveViewParams;
import com.didi.sdk.keyreport.ui.widge.LiveViewGalleryActivity;

/** The driver pages' navigation helpers: opening a place's live-view photos, and closing an order's route. */
public final class NavUtils {
    /** Asks the host to close a route of the order: extras "route_id", "navigating", "full_screen" as RouteUtils's. */
    public static final String ACTION_CLEAR_ROUTE = "com.didi.nav.sdk.driver.CLEAR_ROUTE";

    private NavUtils() {
    }

    public static void openLiveView(Context context, LiveViewParams params) {
        if (context != null && params != null) {
            LiveViewGalleryActivity.start(context, params);
        }
    }

    /** Asks the host (by a local broadcast) to close the order's route routeId. */
    public static void clearNaviRoute(Context context, boolean navigating, String routeId, boolean fullScreen) {
        RouteUtils.sendRouteAction(context, ACTION_CLEAR_ROUTE, navigating, routeId, fullScreen);
    }
}
