package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.setting.sdk.SettingConfigManager;

/** The driver's map settings for a page opening a map. */
public final class MapSettings {
    private MapSettings() {
    }

    /** Asks the settings server for the driver's latest map settings, while the settings are on. */
    public static void setup(Context context) {
        SettingConfigManager manager = SettingConfigManager.getInstance(context);
        if (manager.isEnabled()) {
            manager.refresh();
        }
    }
}
