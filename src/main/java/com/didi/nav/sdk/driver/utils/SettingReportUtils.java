package com.didi.nav.sdk.driver.utils;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.nav.sdk.common.utils.TrackUtils;

/** Reports the navigation settings an order page navigates with when the navigator asks for it. */
public final class SettingReportUtils {
    private SettingReportUtils() {
    }

    /** "map_order_nav_setting": the order, the page's mode and the settings kept. */
    public static void reportSetting(String orderId, int pageMode, MapSettingData setting) {
        TrackUtils.newEvent("map_order_nav_setting").add("order_id", orderId).add("page_mode", pageMode)
                .add("navi_type", setting.naviType).add("auto_nav", setting.autoNav ? 1 : 0)
                .add("night_mode", setting.nightMode).add("view_model", setting.viewModel)
                .add("traffic", setting.traffic ? 1 : 0).add("broadcast", setting.broadCast)
                .add("path_preference", setting.pathPreference).report();
    }
}
