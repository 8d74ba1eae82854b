package com.didi.nav.sdk.driver.utils;

import android.content.Context;
import android.text.TextUtils;

import com.didi.common.map.model.LatLng;
import com.didi.map.setting.sdk.SettingConfigManager;
import com.didi.nav.sdk.driver.xorder.XOrderManager;

/** Hands a trip's navigation to another navigation app: the one the driver picked, or a backup one. */
public final class NavLaunchUtils {
    private NavLaunchUtils() {
    }

    /** Opens the navigation app the driver picked to the point; false (nothing opened) when it is the app's own. */
    public static boolean launchExternalNav(Context context, LatLng point, String name, boolean auto) {
        if (context == null || point == null) {
            return false;
        }
        String source = XOrderManager.getInstance().getNaviSource(context);
        if (TextUtils.isEmpty(source) || TextUtils.equals("local", source)) {
            return false;
        }
        NavRouteUtils.openThirdNav(context, source, toLatLng(point), name, auto, null);
        return true;
    }

    /**
     * Opens any navigation app to the point when the remote backup navigation is on (its type neither 0, off,
     * nor 2, none); false (nothing opened) otherwise.
     */
    public static boolean launchBackupNav(Context context, LatLng point, String name, boolean auto) {
        if (context == null || point == null) {
            return false;
        }
        int type = SettingConfigManager.getInstance(context).getBackupType();
        if (type == 0 || type == 2) {
            return false;
        }
        NavRouteUtils.openThirdNav(context, null, toLatLng(point), name, auto, null);
        return true;
    }

    private static com.didi.map.outer.model.LatLng toLatLng(LatLng point) {
        return new com.didi.map.outer.model.LatLng(point.latitude, point.longitude);
    }
}
