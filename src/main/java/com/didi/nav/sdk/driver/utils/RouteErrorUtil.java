package com.didi.nav.sdk.driver.utils;

import android.text.TextUtils;

/** Reads the error number out of a failed route request's message. */
public final class RouteErrorUtil {
    private RouteErrorUtil() {
    }

    /** The message's number (the route service's error code), -1 when the message carries none. */
    public static int parseErrorCode(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            return -1;
        }
        try {
            return Integer.parseInt(errorMsg.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
