package com.didi.nav.sdk.common;

import com.didi.sdk.business.api.AppInfo;
import com.didi.unifylogin.store.LoginStore;

/**
 * The navigation kit's host values: the platform it runs on (2, Android, as the order requests
 * send it), the signed-in driver and the city the app's city manager holds, read at each call.
 */
public final class NavSdkCommon {
    private static final NavSdkCommon INSTANCE = new NavSdkCommon();
    private static final int PLATFORM_ANDROID = 2;

    private NavSdkCommon() {
    }

    public static NavSdkCommon getInstance() {
        return INSTANCE;
    }

    public int getPlatform() {
        return PLATFORM_ANDROID;
    }

    public String getUserId() {
        return LoginStore.getInstance().getUid();
    }

    public String getCityCode() {
        return AppInfo.getInstance().getCityId();
    }
}
