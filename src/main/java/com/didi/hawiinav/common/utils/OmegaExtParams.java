package com.didi.hawiinav.common.utils;

import android.text.TextUtils;

import java.util.Map;

/** The order and driver the navigation kit's events are about now; {@link EventTracker} adds them to each event. */
public final class OmegaExtParams {
    private static volatile String orderId;
    private static volatile String driverId;

    private OmegaExtParams() {
    }

    public static void setOrderId(String orderId) {
        OmegaExtParams.orderId = orderId;
    }

    public static void setDriverId(String driverId) {
        OmegaExtParams.driverId = driverId;
    }

    /** Adds "order_id" and "driver_id", when set, to an event's params that lack them. */
    static void addTo(Map<String, Object> attrs) {
        if (!TextUtils.isEmpty(orderId) && !attrs.containsKey("order_id")) {
            attrs.put("order_id", orderId);
        }
        if (!TextUtils.isEmpty(driverId) && !attrs.containsKey("driver_id")) {
            attrs.put("driver_id", driverId);
        }
    }
}
