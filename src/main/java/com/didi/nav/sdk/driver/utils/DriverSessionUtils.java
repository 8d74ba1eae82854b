package com.didi.nav.sdk.driver.utils;

import android.content.Context;

import com.didi.nav.sdk.common.utils.SessionUtils;
import com.didi.nav.sdk.common.utils.TrackUtils;

/** The navigation session of an order page, under the kit's session trace id. */
public final class DriverSessionUtils {
    private DriverSessionUtils() {
    }

    /** The page is gone: its navigation session ends ("nav_session_end"). */
    public static void release(Context context) {
        TrackUtils.trackSessionEnd(SessionUtils.getTraceId(context));
    }
}
