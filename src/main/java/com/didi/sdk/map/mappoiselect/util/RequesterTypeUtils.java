package com.didi.sdk.map.mappoiselect.util;

import android.content.Context;

/** Who asks the map services: this app asks as a driver (requester type "2"), as its other map requests do. */
public final class RequesterTypeUtils {
    private RequesterTypeUtils() {
    }

    public static String getRequesterType(Context context) {
        return "2";
    }
}
