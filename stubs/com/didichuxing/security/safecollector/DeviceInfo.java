/*
 * Device-info collector kit: a small working replacement. Device and app facts, read through
 * SafeCollector from Android's APIs.
 */
package com.didichuxing.security.safecollector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static void init(Context context) {
        SafeCollector.remember(context);
    }

    /** The device's id (its Android id), for the context init remembered. */
    public static String getDeviceId() {
        return SafeCollector.getDeviceId(SafeCollector.context());
    }

    public static boolean isDebug(Context context) {
        SafeCollector.remember(context);
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getModel() {
        return SafeCollector.getModel();
    }

    public static String getModel(Context context) {
        SafeCollector.remember(context);
        return getModel();
    }

    public static String getBrand() {
        return SafeCollector.getBrand();
    }

    public static String getBrand(Context context) {
        SafeCollector.remember(context);
        return getBrand();
    }

    public static String getOsVersion() {
        return SafeCollector.getOsVersion();
    }

    public static String getOsVersion(Context context) {
        SafeCollector.remember(context);
        return getOsVersion();
    }

    public static String getAppVersion() {
        return SafeCollector.getDefaultAppVersion();
    }

    public static String getAppVersion(Context context) {
        return SafeCollector.getAppVersion(context);
    }

    public static String getPackageName() {
        return SafeCollector.getPackageName();
    }

    public static String getPackageName(Context context) {
        return SafeCollector.getPackageName(context);
    }

    public static String model() {
        return getModel();
    }

    public static String model(Context context) {
        return getModel(context);
    }

    public static String brand() {
        return getBrand();
    }

    public static String brand(Context context) {
        return getBrand(context);
    }

    public static String sysVersion() {
        return getOsVersion();
    }

    public static String sysVersion(Context context) {
        return getOsVersion(context);
    }

    public static String appVersion() {
        return getAppVersion();
    }

    public static String appVersion(Context context) {
        return getAppVersion(context);
    }

    public static String packageName() {
        return getPackageName();
    }

    public static String packageName(Context context) {
        return getPackageName(context);
    }
}
