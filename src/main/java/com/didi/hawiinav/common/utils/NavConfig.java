package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The navigation kit's settings: the map starts a zoom level lower while the remote toggle is on;
 * route answers carry junction views (MJO) and risky roads while theirs are.
 */
public final class NavConfig {
    static final String LOW_ZOOM_TOGGLE = "hawaii_navi_low_zoom";
    static final String MJO_TOGGLE = "hawaii_navi_mjo";
    static final String RISK_ROAD_TOGGLE = "hawaii_navi_risk_road";

    private NavConfig() {
    }

    public static boolean isLowZoomEnabled() {
        return Apollo.getToggle(LOW_ZOOM_TOGGLE).allow();
    }

    public static boolean isMjoEnabled() {
        return Apollo.getToggle(MJO_TOGGLE).allow();
    }

    public static boolean isRiskRoadEnabled() {
        return Apollo.getToggle(RISK_ROAD_TOGGLE).allow();
    }
}
