package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The orders the driver won by a strive, by order id. */
public final class OrderStriveManager {

    private static final OrderStriveManager INSTANCE = new OrderStriveManager();

    private final Set<String> succeeded = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private OrderStriveManager() {
    }

    public static OrderStriveManager getInstance() {
        return INSTANCE;
    }

    public void recordStriveSucceed(String orderId) {
        if (orderId != null) {
            succeeded.add(orderId);
        }
    }

    public boolean isStriveSucceed(String orderId) {
        return orderId != null && succeeded.contains(orderId);
    }
}
