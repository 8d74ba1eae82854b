package com.peltelin.driver.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.didi.sdk.foundation.passport.PassportManager;

/**
 * The app's identity (id, name, version, channel, business type), its storage folder names, the
 * signed-in token and its web pages. Pages are served by the host of the "driver.host" system
 * property, loopback by default.
 */
public final class AppConfig {

    /** Navigation business type of this app's orders. */
    public static final int BIZ_TYPE = 260;
    private static final String DEFAULT_HOST = "http://127.0.0.1:8089";
    private static final String DEFAULT_CHANNEL = "official";

    private AppConfig() {
    }

    private static Context context() {
        return AppAccess.getContext();
    }

    public static String getHost() {
        return getHost(DEFAULT_HOST);
    }

    /** The host setting, else the address given (a server of the app's own). */
    public static String getHost(String unset) {
        return System.getProperty("driver.host", unset);
    }

    public static String getAppId() {
        return context().getPackageName();
    }

    public static String getAppName() {
        return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
    }

    public static String getAppVersion() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The CHANNEL meta-data of the manifest, else the official channel. */
    public static String getChannel() {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String channel = meta == null ? null : meta.getString("CHANNEL");
            return channel == null || channel.isEmpty() ? DEFAULT_CHANNEL : channel;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_CHANNEL;
        }
    }

    public static String getAppChannel() {
        return getChannel();
    }

    public static int getBizType() {
        return BIZ_TYPE;
    }

    /** Whether this is the customer-service (Kf) build: its package name says so. */
    public static boolean isKf() {
        return context().getPackageName().endsWith(".kf");
    }

    public static String getToken() {
        return PassportManager.getInstance().getToken();
    }

    public static String getDataDirName() {
        return "data";
    }

    public static String getPrefsDirName() {
        return "prefs";
    }

    public static String getLogDirName() {
        return "log";
    }

    public static String getPrivacyPolicyUrl() {
        return getHost() + "/agreement/privacy";
    }

    public static String getServiceProtocolUrl() {
        return getHost() + "/agreement/service";
    }

    public static String getAddressUrl() {
        return getHost() + "/api/address";
    }

    public static String getParamsUrl() {
        return getHost() + "/api/params";
    }
}
