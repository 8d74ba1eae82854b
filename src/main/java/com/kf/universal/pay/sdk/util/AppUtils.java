package com.kf.universal.pay.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** App helpers of the pay kit. */
public final class AppUtils {
    private AppUtils() {
    }

    /** Whether the app of the given package is on the device. */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
