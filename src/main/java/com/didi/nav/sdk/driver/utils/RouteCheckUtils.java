package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/**
 * Whether an order's route may be navigated in its city: the remote toggles `hawaii_driver_route_blocked`
 * and `hawaii_driver_route_restricted` list the city ids (param "cities", comma-separated) where
 * navigating a route is refused (blocked) or limited (restricted); a route without an id is never checked.
 */
public final class RouteCheckUtils {
    static final String BLOCKED_TOGGLE = "hawaii_driver_route_blocked";
    static final String RESTRICTED_TOGGLE = "hawaii_driver_route_restricted";

    private RouteCheckUtils() {
    }

    public static boolean isBlocked(Context context, String cityId, String routeId, boolean trip) {
        return isListed(BLOCKED_TOGGLE, cityId, routeId);
    }

    public static boolean isRestricted(Context context, String cityId, String routeId, boolean trip) {
        return isListed(RESTRICTED_TOGGLE, cityId, routeId);
    }

    private static boolean isListed(String toggleName, String cityId, String routeId) {
        return !TextUtils.isEmpty(routeId) && isListedIn(toggleName, "cities", cityId);
    }

    /** Whether the remote toggle is on and its param (comma-separated ids) lists the id. */
    static boolean isListedIn(String toggleName, String param, String id) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        ApolloToggle toggle = Apollo.getToggle(toggleName);
        if (!toggle.allow()) {
            return false;
        }
        String ids = toggle.getExperiment().getParam(param, "");
        for (String listed : ids.split(",")) {
            if (id.equals(listed.trim())) {
                return true;
            }
        }
        return false;
    }
}
