/*
 * Device-info collector kit: a small working replacement. The app's own identity, read through
 * SafeCollector from PackageManager.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfoCollector {
    private AppInfoCollector() {
    }

    public static String getPackageName(Context context) {
        return SafeCollector.getPackageName(context);
    }

    public static String getAppId(Context context) {
        return SafeCollector.getAppId(context);
    }

    public static String getAppVersion(Context context) {
        return SafeCollector.getAppVersion(context);
    }

    public static String getAppVersion() {
        return SafeCollector.getDefaultAppVersion();
    }

    /** The version code, as text. */
    public static String getBuildVersion() {
        PackageInfo info = SafeCollector.packageInfo(SafeCollector.context());
        return info == null ? "" : String.valueOf(info.getLongVersionCode());
    }
}
