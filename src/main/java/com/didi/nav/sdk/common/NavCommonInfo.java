package com.didi.nav.sdk.common;

import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.unifylogin.store.LoginStore;

/**
 * The navigation kit's account and device values that its requests carry: the signed-in driver's
 * phone and token as the sign-in store holds them (read at each call), and this device's id.
 */
public final class NavCommonInfo {
    private static final NavCommonInfo INSTANCE = new NavCommonInfo();

    private NavCommonInfo() {
    }

    public static NavCommonInfo getInstance() {
        return INSTANCE;
    }

    public String getPhone() {
        return LoginStore.getInstance().getPhone();
    }

    public String getToken() {
        return LoginStore.getInstance().getToken();
    }

    public String getUid() {
        return LoginStore.getInstance().getUid();
    }

    public String getDeviceId() {
        return DeviceUtils.getDeviceId();
    }
}
