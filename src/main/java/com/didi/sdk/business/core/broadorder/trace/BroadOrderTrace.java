package com.didi.sdk.business.core.broadorder.trace;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;

/** The broadcast-order trace: an order received from the push, and an order that a filter dropped. */
public final class BroadOrderTrace {

    private BroadOrderTrace() {
    }

    public static void trackOrderReceived(String oid, String orderKey, int isSerial, int isZhipai, int pullType) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("order_key", orderKey);
        params.put("is_serial", isSerial);
        params.put("is_zhipai", isZhipai);
        params.put("pull_type", pullType);
        EventTracker.get().track("hh_broadorder_received", params);
    }

    public static void record(String oid, int orderType, int filterType) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("order_type", orderType);
        params.put("filter_type", filterType);
        EventTracker.get().track("hh_broadorder_filtered", params);
    }
}
