package com.didi.nav.sdk.common.utils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloToggle;

/** The navigation page's remote switches. */
public final class NavConfigUtils {
    private static final String ROAD_YAW_TOAST_TOGGLE = "hawaii_navi_roadyaw_toast";

    private NavConfigUtils() {
    }

    /** Whether an off-route answer on a one-way road is told with its own tip (remote toggle, off unless set). */
    public static boolean isRoadYawToastEnabled() {
        ApolloToggle toggle = Apollo.getToggle(ROAD_YAW_TOAST_TOGGLE);
        return toggle != null && toggle.allow();
    }
}
