/*
 * Tells whether a failure came from the network by matching known exception class names in the
 * text of its cause.
 */
package com.sdk.address.util;

import android.text.TextUtils;

public class NetworkExceptionChecker {
    public static boolean isNetworkException(Throwable throwable) {
        if (throwable != null) {
            // Only the direct cause is examined: a bare ConnectException with no cause gives
            // false, and so does one nested a level deeper.
            Throwable cause = throwable.getCause();
            if (cause != null) {
                String exception = cause.toString();
                if (!TextUtils.isEmpty(exception)) {
                    if (exception.contains("ConnectException")) {
                        return true;
                    } else if (exception.contains("SocketTimeoutException")) {
                        return true;
                    } else if (exception.contains("UnknownHostException")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
