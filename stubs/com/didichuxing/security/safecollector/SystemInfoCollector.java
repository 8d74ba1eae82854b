/*
 * Device-info collector kit: its system info under the name some callers import, read by
 * SafeCollector.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;

public final class SystemInfoCollector {
    private SystemInfoCollector() {
    }

    public static String getVersionName(Context context) {
        return SafeCollector.getAppVersion(context);
    }

    public static String getAppId(Context context) {
        return SafeCollector.getAppId(context);
    }

    public static String getOsVersion() {
        return SafeCollector.getOsVersion();
    }
}
