/*
 * Device-info collector kit: a small working replacement. Device facts for request headers, read
 * through SafeCollector from Android's APIs.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public final class DeviceInfoCollector {
    private DeviceInfoCollector() {
    }

    public static String getDeviceId(Context context) {
        return SafeCollector.getDeviceId(context);
    }

    public static String getAppVersionName(Context context) {
        return SafeCollector.getAppVersion(context);
    }

    public static String getAppVersion() {
        return SafeCollector.getDefaultAppVersion();
    }

    /** The app's label, else its package name. */
    public static String getAppName(Context context) {
        SafeCollector.remember(context);
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    /** The Android release, e.g. "15". */
    public static String getAndroidVersion(Context context) {
        SafeCollector.remember(context);
        return Build.VERSION.RELEASE;
    }

    public static String getOsVersion() {
        return SafeCollector.getOsVersion();
    }

    public static String getOsVersion(Context context) {
        SafeCollector.remember(context);
        return getOsVersion();
    }

    public static String getModel() {
        return SafeCollector.getModel();
    }

    /** The host that built the system image. */
    public static String getHostFingerprint(Context context) {
        SafeCollector.remember(context);
        return Build.HOST == null ? "" : Build.HOST;
    }
}
