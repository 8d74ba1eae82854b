package com.didi.hawiinav.common.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The navigation kit's settings: the map starts a zoom level lower while the remote toggle is on. */
public final class NavConfig {
    static final String LOW_ZOOM_TOGGLE = "hawaii_navi_low_zoom";

    private NavConfig() {
    }

    public static boolean isLowZoomEnabled() {
        return Apollo.getToggle(LOW_ZOOM_TOGGLE).allow();
    }
}
