package com.didi.sdk.business.core.broadorder.track;

import com.didi.sdk.business.api.EventTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the broadcast orders' results by kind (0 strive succeeded, 1 cancelled by the api, 2 by the
 * push, 3 strived by another, 4 strive failed, 5 refused, 6 refusal failed) and tracks each order let
 * through the filters.
 */
public final class BroadOrderStatistics {

    private static final Map<Integer, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private BroadOrderStatistics() {
    }

    public static void record(int kind, int count) {
        COUNTS.computeIfAbsent(kind, k -> new AtomicInteger()).addAndGet(count);
    }

    public static int count(int kind) {
        AtomicInteger count = COUNTS.get(kind);
        return count == null ? 0 : count.get();
    }

    public static void record(String oid, String pushToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("oid", oid);
        params.put("push_token", pushToken);
        EventTracker.get().track("hh_broadorder_accepted", params);
    }
}
