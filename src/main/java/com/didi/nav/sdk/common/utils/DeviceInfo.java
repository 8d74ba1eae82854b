package com.didi.nav.sdk.common.utils;

import android.content.Context;

import com.didi.nav.sdk.common.NavCommonInfo;

/** The navigation kit's device and account values for reports: this device's IMEI and the driver's phone. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getImei(Context context) {
        return com.didi.sdk.business.api.DeviceInfo.getInstance().getImei();
    }

    public static String getPhone(Context context) {
        return NavCommonInfo.getInstance().getPhone();
    }
}
