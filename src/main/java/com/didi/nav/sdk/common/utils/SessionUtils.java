package com.didi.nav.sdk.common.utils;

import android.content.Context;

import java.util.UUID;

/** The navigation kit's session: one trace id for all its requests and pages from the app's start on. */
public final class SessionUtils {
    private static volatile String traceId;

    private SessionUtils() {
    }

    public static String getTraceId(Context context) {
        if (traceId == null) {
            synchronized (SessionUtils.class) {
                if (traceId == null) {
                    traceId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return traceId;
    }
}
