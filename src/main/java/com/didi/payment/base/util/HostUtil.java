package com.didi.payment.base.util;

import android.content.Context;

import com.peltelin.driver.app.AppConfig;

/** The pay server's address: the app's host setting, else none (callers then use their own). */
public final class HostUtil {
    private HostUtil() {
    }

    public static String getPayHost(Context context) {
        return AppConfig.getHost(null);
    }
}
