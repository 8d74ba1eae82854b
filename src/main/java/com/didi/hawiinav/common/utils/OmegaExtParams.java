package com.didi.hawiinav.common.utils;

import android.text.TextUtils;

import java.util.Map;

/** The order and driver the navigation kit's events are about now; {@link EventTracker} adds them to each event. */
public final class OmegaExtParams {
    private static volatile String orderId;
    private static volatile String driverId;
    private static volatile int sourcePage;

    private OmegaExtParams() {
    }

    public static void setOrderId(String orderId) {
        OmegaExtParams.orderId = orderId;
    }

    /** The order page the events come from (2 the trip), added as "source_page". */
    public static void setSourcePage(int sourcePage) {
        OmegaExtParams.sourcePage = sourcePage;
    }

    public static void setDriverId(String driverId) {
        OmegaExtParams.driverId = driverId;
    }

    /** Adds "order_id", "driver_id" and "source_page", when set, to an event's params that lack them. */
    static void addTo(Map<String, Object> attrs) {
        if (!TextUtils.isEmpty(orderId) && !attrs.containsKey("order_id")) {
            attrs.put("order_id", orderId);
        }
        if (!TextUtils.isEmpty(driverId) && !attrs.containsKey("driver_id")) {
            attrs.put("driver_id", driverId);
        }
        if (sourcePage != 0 && !attrs.containsKey("source_page")) {
            attrs.put("source_page", sourcePage);
        }
    }
}
