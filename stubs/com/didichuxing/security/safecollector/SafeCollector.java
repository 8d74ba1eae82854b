/*
 * Device-info collector kit: a small working replacement that reads what it reports from
 * Android's own APIs (Build, PackageManager, Settings, ConnectivityManager, TelephonyManager).
 * Calls without a Context use the application context seen last, else the running application.
 */
package com.didichuxing.security.safecollector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.TimeZone;
import java.util.UUID;

public final class SafeCollector {
    private static volatile Context sContext;

    private SafeCollector() {
    }

    /** Keeps the application context for the calls that take none. */
    static Context remember(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            sContext = app != null ? app : context;
        }
        return context;
    }

    /** The remembered context, else the running application (null outside an app). */
    static Context context() {
        Context context = sContext;
        if (context == null) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> thread = Class.forName("android.app.ActivityThread");
                context = (Context) thread.getMethod("currentApplication").invoke(null);
                sContext = context;
            } catch (Exception ignored) {
                // not inside an application
            }
        }
        return context;
    }

    static PackageInfo packageInfo(Context context) {
        remember(context);
        if (context == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getPackageName(Context context) {
        remember(context);
        return context == null ? "" : context.getPackageName();
    }

    public static String getPackageName() {
        return getPackageName(context());
    }

    /** The application id: the package name that the app was built with. */
    public static String getApplicationId(Context context) {
        return getPackageName(context);
    }

    /** The app's id as the kit reports it: its package name. */
    public static String getAppId(Context context) {
        return getPackageName(context);
    }

    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getDefaultAppVersion() {
        return getAppVersion(context());
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(context());
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    /** Whether the app is built debuggable. */
    public static boolean isDebug() {
        Context context = context();
        return context != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The build fingerprint of the system. */
    public static String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    /** The hardware name and serial-free board id. */
    public static String getHardwareId() {
        return Build.HARDWARE + "/" + Build.BOARD;
    }

    /** The CPU model from /proc/cpuinfo, else the supported ABIs. */
    public static String getCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    String key = line.substring(0, colon).trim();
                    if (key.equals("Hardware") || key.equals("model name") || key.equals("Processor")) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (Exception ignored) {
            // fall back to the ABIs
        }
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /** Settings.Secure.ANDROID_ID, "" when it can't be read. */
    public static String getAndroidId(Context context) {
        remember(context);
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The device id: the Android id. */
    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /** A new unique id for one request. */
    public static String createRequestId(Context context) {
        remember(context);
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /** Milliseconds since boot, as text. */
    public static String getTimeLong() {
        return String.valueOf(SystemClock.elapsedRealtime());
    }

    /** The network's MCC+MNC as a number, 0 when there is none. */
    public static int getNetworkCode() {
        String operator = getNetworkId();
        try {
            return TextUtils.isEmpty(operator) ? 0 : Integer.parseInt(operator);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The phone's radio type (TelephonyManager's PHONE_TYPE_*), 0 when unknown. */
    public static int getTypeId() {
        Context context = context();
        TelephonyManager tm = context == null ? null
                : (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? 0 : tm.getPhoneType();
    }

    /** The network operator (MCC+MNC), "" when there is none. */
    public static String getNetworkId() {
        Context context = context();
        if (context == null) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /** "WIFI", "MOBILE", another type name, or "NONE" when not connected. */
    @SuppressLint("MissingPermission")
    public static String getNetworkType() {
        Context context = context();
        if (context == null) {
            return "NONE";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            return info.getTypeName() == null ? "NONE" : info.getTypeName().toUpperCase();
        } catch (SecurityException e) {
            return "NONE";
        }
    }

    /** The kit's gateway address: none is set in this replacement. */
    public static String getUrl(Context context) {
        remember(context);
        return "";
    }

    public static String getUrl() {
        return "";
    }
}
