package com.didi.nav.sdk.driver.utils;

import android.content.Context;

/** The order the driver's map page serves now, set once the page's map is ready, and the application it runs in. */
public final class DriverStateUtils {
    private static volatile Context appContext;
    private static volatile String currentOrderId = "";

    private DriverStateUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setCurrentOrderId(String orderId) {
        currentOrderId = orderId == null ? "" : orderId;
    }

    /** The order set last; "" before any. */
    public static String getCurrentOrderId() {
        return currentOrderId;
    }
}
