/*
 * Device-info collector kit: a small working replacement. App and system facts, read through
 * SafeCollector.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static String getPackageName(Context context) {
        return SafeCollector.getPackageName(context);
    }

    public static String getAppVersionName(Context context) {
        return SafeCollector.getAppVersion(context);
    }

    public static String getDefaultAppVersion() {
        return SafeCollector.getDefaultAppVersion();
    }

    public static String getOsVersion() {
        return SafeCollector.getOsVersion();
    }
}
