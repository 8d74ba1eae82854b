package com.didi.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device can run the Google map: Google Play services is installed. */
public final class MapEnvUtil {
    private MapEnvUtil() {
    }

    public static boolean isAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
