package com.didi.nav.sdk.driver.utils;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.nav.sdk.common.utils.TrackUtils;

/** Tracking of an order's navigation start, with the navigation settings it starts with. */
public final class NavEventTracker {
    private NavEventTracker() {
    }

    /** "map_order_nav_start": the order, its type, the navigation app, day/night, view, traffic and broadcast. */
    public static void trackStartNav(String orderId, int orderType, MapSettingData setting) {
        TrackUtils.newEvent("map_order_nav_start").add("order_id", orderId).add("order_type", orderType)
                .add("navi_type", setting.naviType).add("night_mode", setting.nightMode)
                .add("view_model", setting.viewModel).add("traffic", setting.traffic ? 1 : 0)
                .add("broadcast", setting.broadCast).report();
    }
}
