package com.didi.map.common.utils;

import com.didi.nav.sdk.common.utils.DeviceUtils;
import com.didi.unifylogin.store.LoginStore;

/**
 * Stand-in for the map kit's user helper: the signed-in user's id from the sign-in store ("0"
 * while nobody is signed in) and the client's id, the device's.
 */
public final class UserInfoUtils {
    private UserInfoUtils() {
    }

    public static String getUid() {
        String uid = LoginStore.getInstance().getUid();
        return uid == null || uid.isEmpty() ? "0" : uid;
    }

    public static String getCuid() {
        return DeviceUtils.getDeviceId();
    }
}
