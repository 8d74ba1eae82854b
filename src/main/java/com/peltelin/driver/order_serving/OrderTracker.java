package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of a cancel while an order is served: the driver's cancel of the served or the
 * follow-on order, the passenger's cancel of the served order.
 */
public final class OrderTracker {

    private OrderTracker() {
    }

    public static void trackDriverCancelServingOrder(String orderId) {
        track("hh_serving_order_driver_cancel_ck", orderId);
    }

    public static void trackDriverCancelSerialOrder(String orderId) {
        track("hh_serial_order_driver_cancel_ck", orderId);
    }

    public static void trackPsgCancelServingOrder(String orderId) {
        track("hh_serving_order_psg_cancel_ck", orderId);
    }

    private static void track(String event, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent(event, map);
    }
}
