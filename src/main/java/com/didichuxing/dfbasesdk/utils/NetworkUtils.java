package com.didichuxing.dfbasesdk.utils;

import android.content.Context;

import java.util.Locale;

/**
 * The base kit's network type, as the app's network helper reads it ("wifi", "2g", "3g", "4g" or
 * "unknown").
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static class NetType {
        public final String type;

        NetType(String type) {
            this.type = type;
        }
    }

    public static NetType getNetType(Context context) {
        return new NetType(com.didi.sdk.tools.utils.NetworkUtils.getNetworkType(context).toLowerCase(Locale.US));
    }

    public static boolean isWifi(Context context) {
        return "wifi".equals(getNetType(context).type);
    }
}
