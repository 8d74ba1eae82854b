package com.didi.payment.sign.utils;

import android.content.Context;

import com.kf.universal.pay.sdk.util.AppUtils;

/** App helpers of the sign kit. */
public final class AppUtil {
    private AppUtil() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppUtils.isAppInstalled(context, packageName);
    }
}
