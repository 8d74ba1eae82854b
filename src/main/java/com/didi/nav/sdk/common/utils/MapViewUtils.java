package com.didi.nav.sdk.common.utils;

import com.didi.navi.outer.navigation.NavRoute;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

/** Reads a route search's answer: its first route, or why it has none. */
public final class MapViewUtils {
    private MapViewUtils() {
    }

    /** The answer's first route, or null for no answer or no route. */
    public static NavRoute getRoute(SearchRouteResultWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        List<NaviRoute> routes = wrapper.getRoutes();
        return routes != null && !routes.isEmpty() ? routes.get(0) : null;
    }

    /** The answer's error message ("" for no answer). */
    public static String getErrorMessage(SearchRouteResultWrapper wrapper) {
        if (wrapper == null || wrapper.getErrMessage() == null) {
            return "";
        }
        return wrapper.getErrMessage();
    }
}
