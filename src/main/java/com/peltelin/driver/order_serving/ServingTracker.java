package com.peltelin.driver.order_serving;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the serving page: the map panel expanded or collapsed, and the driver
 * cancelling a passenger's follow-on order.
 */
public final class ServingTracker {

    private ServingTracker() {
    }

    public static void trackMapExpand() {
        EventTracker.getInstance().trackEvent("hh_serving_map_expand_ck");
    }

    public static void trackMapCollapse() {
        EventTracker.getInstance().trackEvent("hh_serving_map_collapse_ck");
    }

    public static void trackPsgCancelSerialOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        EventTracker.getInstance().trackEvent("hh_serial_order_psg_cancel_ck", map);
    }
}
