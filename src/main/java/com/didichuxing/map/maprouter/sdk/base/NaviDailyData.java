package com.didichuxing.map.maprouter.sdk.base;

import com.didichuxing.apollo.sdk.Apollo;

/** The daily collection of navigation data: open where the remote toggle `hawaii_navi_daily_data` allows it. */
public final class NaviDailyData {
    static final String TOGGLE = "hawaii_navi_daily_data";

    private NaviDailyData() {
    }

    public static boolean isOpenCollection() {
        return Apollo.getToggle(TOGGLE).allow();
    }
}
