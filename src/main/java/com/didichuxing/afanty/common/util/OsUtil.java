package com.didichuxing.afanty.common.util;

import android.os.Build;

public final class OsUtil {
    private OsUtil() {
    }

    /** The platform's API level. */
    public static int getOsVersionCode() {
        return Build.VERSION.SDK_INT;
    }
}
