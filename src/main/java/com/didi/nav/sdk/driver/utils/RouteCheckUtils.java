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
        if (TextUtils.isEmpty(routeId) || TextUtils.isEmpty(cityId)) {
            return false;
        }
        ApolloToggle toggle = Apollo.getToggle(toggleName);
        if (!toggle.allow()) {
            return false;
        }
        String cities = toggle.getExperiment().getParam("cities", "");
        for (String city : cities.split(",")) {
            if (cityId.equals(city.trim())) {
                return true;
            }
        }
        return false;
    }
}
