package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.outer.model.LatLng;

/**
 * Whether a pick-up's navigation is refused (blocked) or limited (restricted): RouteCheckUtils' switches
 * (`hawaii_driver_route_blocked`/`hawaii_driver_route_restricted`) by the route ids they list in "routes";
 * a held-back trip may be told to the driver.
 */
public final class NavCheckHelper {
    private NavCheckHelper() {
    }

    public static boolean isNavBlocked(Context context, LatLng end, String routeId, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(RouteCheckUtils.BLOCKED_TOGGLE, "routes", routeId), showTip);
    }

    public static boolean isNavRestricted(Context context, LatLng end, String routeId, boolean showTip) {
        return TripCheckUtils.tell(context,
                RouteCheckUtils.isListedIn(RouteCheckUtils.RESTRICTED_TOGGLE, "routes", routeId), showTip);
    }
}
