package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.common.utils.NavLog;
import com.didi.nav.sdk.driver.DriverNavigator;

/** Brings an order page's navigator up to date as it goes into full navigation, and ends that navigation with the page. */
public final class DriverNavHelper {
    private static final String TAG = "DriverNavHelper";

    private DriverNavHelper() {
    }

    /**
     * The navigator takes the kept settings and the kit's config again (muted when asked), the settings
     * now counting a navigation as running; in debug builds what it took is logged.
     */
    public static void updateNavigator(Context context, DriverNavigator navigator, boolean muted, boolean debug) {
        if (navigator == null) {
            return;
        }
        DriverSettingFunctions.applySettings(context, navigator);
        if (muted) {
            navigator.setNavVoiceOpen(false);
        }
        NavigatorConfigUtils.applyConfig(navigator);
        SettingConfigManager.getInstance(context).setInNavigation(true);
        if (debug) {
            SettingConfigManager settings = SettingConfigManager.getInstance(context);
            NavLog.log(TAG, "updateNavigator voice=" + (settings.isVoiceOn() && !muted) + " north="
                    + (settings.getMapDirectionMode() == 2) + " traffic=" + settings.isTrafficOn());
        }
    }

    /** The page is gone: no navigation runs for the settings any more. */
    public static void release(Context context) {
        SettingConfigManager.getInstance(context).setInNavigation(false);
    }
}
