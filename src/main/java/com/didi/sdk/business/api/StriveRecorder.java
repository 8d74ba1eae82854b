package com.didi.sdk.business.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records when each order was strived for (ms), by order id. */
public final class StriveRecorder {

    private static final StriveRecorder INSTANCE = new StriveRecorder();

    private final Map<String, Long> striveTimes = new ConcurrentHashMap<>();

    private StriveRecorder() {
    }

    public static StriveRecorder getInstance() {
        return INSTANCE;
    }

    public void record(String orderId) {
        if (orderId != null) {
            striveTimes.put(orderId, System.currentTimeMillis());
        }
    }

    /** When the order was strived for, or 0 when it never was. */
    public long getStriveTime(String orderId) {
        Long time = orderId == null ? null : striveTimes.get(orderId);
        return time == null ? 0L : time;
    }
}
