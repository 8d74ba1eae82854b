package com.didi.map.sug.utils;

import android.content.Context;

import com.didichuxing.security.safecollector.SafeCollector;

/** The device's id and model, as the device-info collector reads them. */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    public static String getImei(Context context) {
        return SafeCollector.getDeviceId(context);
    }

    public static String getMobileType(Context context) {
        return SafeCollector.getModel();
    }
}
