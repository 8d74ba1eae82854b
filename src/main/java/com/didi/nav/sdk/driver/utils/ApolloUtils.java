package com.didi.nav.sdk.driver.utils;

import com.didichuxing.apollo.sdk.Apollo;

/** The driver navigation's remote switches for the driver status upload: the upload itself, and sending it over the long connection. */
public final class ApolloUtils {
    private ApolloUtils() {
    }

    public static boolean isStatusUploadEnabled() {
        return Apollo.getToggle("hawaii_driver_status_upload").allow();
    }

    public static boolean isLongConnectionUploadEnabled() {
        return Apollo.getToggle("hawaii_driver_status_long_connection").allow();
    }
}
