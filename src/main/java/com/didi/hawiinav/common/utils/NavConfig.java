package com.didi.hawiinav.common.utils;

import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.peltelin.driver.util.ActivityUtils;
import com.didichuxing.apollo.sdk.Apollo;

/**
 * The navigation kit's settings: the map starts a zoom level lower while the remote toggle is on;
 * route answers carry junction views (MJO) and risky roads while theirs are.
 */
public final class NavConfig {
    static final String LOW_ZOOM_TOGGLE = "hawaii_navi_low_zoom";
    static final String MJO_TOGGLE = "hawaii_navi_mjo";
    static final String RISK_ROAD_TOGGLE = "hawaii_navi_risk_road";
    static final String ALT_ROUTE_URL_TOGGLE = "hawaii_navi_alt_route_url";
    static final String AB_GROUP_TOGGLE = "hawaii_navi_ab_group";
    static final String AVOID_JAM_TOGGLE = "hawaii_navi_avoid_jam";
    static final String OVERSEAS_TOGGLE = "hawaii_navi_overseas";

    /** Route answers carry traffic; the client names itself as the driver's. */
    public static boolean enableTraffic = true;
    public static String sourceName = "driver";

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

    public static boolean isAltRouteUrlEnabled() {
        return Apollo.getToggle(ALT_ROUTE_URL_TOGGLE).allow();
    }

    /** The experiment group route requests are in: the toggle's `group`, none while it is off. */
    public static String getAbGroup() {
        com.didichuxing.apollo.sdk.ApolloToggle toggle = Apollo.getToggle(AB_GROUP_TOGGLE);
        return toggle.allow() ? toggle.getExperiment().getParam("group", "") : "";
    }

    public static boolean isAvoidJamOn() {
        return Apollo.getToggle(AVOID_JAM_TOGGLE).allow();
    }

    public static boolean isOverseas() {
        return Apollo.getToggle(OVERSEAS_TOGGLE).allow();
    }

    public static boolean isBackground() {
        return !ActivityUtils.isAppForeground();
    }

    /** Raw route answers go to the log in debug builds only. */
    public static boolean isLoggable() {
        return DeviceUtils.isDebug();
    }
}
