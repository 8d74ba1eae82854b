// The business kit's DeviceInfo: the phone's id, model, system, language and network, read from the
// platform.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public final class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        Application app = ApplicationHolder.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        String id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public String getDdfp() {
        return getDeviceId();
    }

    /** The phone's IMEI where the app may read it (a privileged permission since Android 10), else "". */
    public String getImei() {
        Application app = ApplicationHolder.getInstance().getApplication();
        TelephonyManager tm = app == null ? null : (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tm == null ? null : tm.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "";
        }
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getMobileType() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getLang() {
        return Locale.getDefault().toLanguageTag();
    }

    public String getNetworkType() {
        Application app = ApplicationHolder.getInstance().getApplication();
        if (app == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }
}
