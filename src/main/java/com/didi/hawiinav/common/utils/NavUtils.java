package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation's route plan switches: several routes asked while the remote toggle is on; vector route data off unless set. */
public final class NavUtils {
    static final String MULTI_ROUTE_TOGGLE = "hawaii_navi_multi_route";

    public static boolean vectorEnabled = false;

    private NavUtils() {
    }

    public static boolean isMultiRoute() {
        return Apollo.getToggle(MULTI_ROUTE_TOGGLE).allow();
    }
}
