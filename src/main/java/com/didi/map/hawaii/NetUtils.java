package com.didi.map.hawaii;

import android.content.Context;

import com.didi.hawaii.net.NetUtil;

/** The map kit's blocking HTTP for its services, through the kit's HTTP helper. */
public final class NetUtils {
    private static Context appContext;

    private NetUtils() {
    }

    public static void init(Context context) {
        appContext = context;
    }

    /** The answer's body, or null when the request failed or was refused. */
    public static byte[] doPost(String url, byte[] body) {
        NetUtil.NetResponse response = NetUtil.doPost(url, body);
        return response == null || response.code != 200 ? null : response.bytResponse;
    }
}
