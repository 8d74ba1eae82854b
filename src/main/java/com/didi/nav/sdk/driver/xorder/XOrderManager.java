package com.didi.nav.sdk.driver.xorder;

import android.content.Context;
import android.text.TextUtils;

import com.didi.map.setting.sdk.business.data.MapSettingData;
import com.didi.map.setting.sdk.SettingConfigManager;

/** The driver's choice of navigation app for the order's navigation. */
public final class XOrderManager {
    private static final XOrderManager INSTANCE = new XOrderManager();

    private XOrderManager() {
    }

    public static XOrderManager getInstance() {
        return INSTANCE;
    }

    /** The package of the navigation app the map settings name, "local" for the app's own. */
    public String getNaviSource(Context context) {
        MapSettingData data = SettingConfigManager.getInstance(context).load();
        return data == null || TextUtils.isEmpty(data.naviType) ? "local" : data.naviType;
    }

    /** Whether the driver set the trip's navigation to start by itself. */
    public boolean isAutoStartNav(Context context) {
        MapSettingData data = SettingConfigManager.getInstance(context).load();
        return data != null && data.tripAutoNav;
    }
}
