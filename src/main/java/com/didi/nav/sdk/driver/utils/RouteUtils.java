package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** The order pages' route helpers. */
public final class RouteUtils {
    /** Asks the host to show a route of the order: extras "route_id", "navigating", "full_screen". */
    public static final String ACTION_SHOW_ROUTE = "com.didi.nav.sdk.driver.SHOW_ROUTE";

    private RouteUtils() {
    }

    /** Asks the host (by a local broadcast) to show the order's route routeId; an empty id means the current one. */
    public static void showRoute(Context context, boolean navigating, String routeId, boolean fullScreen) {
        sendRouteAction(context, ACTION_SHOW_ROUTE, navigating, routeId, fullScreen);
    }

    /** Asks the host (by a local broadcast) to do action to the order's route routeId. */
    static void sendRouteAction(Context context, String action, boolean navigating, String routeId, boolean fullScreen) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action)
                .putExtra("route_id", routeId)
                .putExtra("navigating", navigating)
                .putExtra("full_screen", fullScreen);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
