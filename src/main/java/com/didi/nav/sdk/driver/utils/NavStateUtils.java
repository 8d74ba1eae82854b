package com.didi.nav.sdk.driver.utils;

import com.didi.nav.sdk.common.utils.TrackUtils;

/** Records the order page's navigation state as it changes: full navigation or the light view, for which order and at which stage. */
public final class NavStateUtils {
    private static boolean fullNav;
    private static String orderId = "";

    private NavStateUtils() {
    }

    /** Tracks a change of state ("map_order_nav_state"); the same state again for the same order is not tracked twice. */
    public static synchronized void updateState(boolean fullNav, String orderId, int stage) {
        String order = orderId == null ? "" : orderId;
        if (fullNav == NavStateUtils.fullNav && order.equals(NavStateUtils.orderId)) {
            return;
        }
        NavStateUtils.fullNav = fullNav;
        NavStateUtils.orderId = order;
        TrackUtils.newEvent("map_order_nav_state").add("full_nav", fullNav ? 1 : 0).add("order_id", order)
                .add("stage", stage).report();
    }
}
