package com.peltelin.driver.order_serving.serving.component.map.navi;

import com.didi.common.navigation.data.NavigationInfo;

/** Hands the map router's navigation updates of the order's route to the serving page: the latest is kept. */
public final class NaviInfoDispatcher {
    private static volatile NavigationInfo latest;

    private NaviInfoDispatcher() {
    }

    public static void dispatch(NavigationInfo info) {
        latest = info;
    }

    /** The last navigation update of the route, or null before any. */
    public static NavigationInfo getLatest() {
        return latest;
    }
}
