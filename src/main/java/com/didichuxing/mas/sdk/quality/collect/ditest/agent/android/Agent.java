package com.didichuxing.mas.sdk.quality.collect.ditest.agent.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The quality kit's agent: the active network's kind and
 * carrier, read from the system once a context is set.
 */
public class Agent {
    private static Context context;

    public static void setContext(Context context) {
        Agent.context = context.getApplicationContext();
    }

    public static String getActiveNetworkWanType() {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "none" : info.getTypeName().toLowerCase(Locale.ROOT);
    }

    public static String getActiveNetworkCarrier() {
        if (context == null) {
            return null;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }
}
