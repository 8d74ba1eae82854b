package com.didi.sdk.business.api;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The business kit's record of the broadcast orders the driver declined, by order id. */
public final class OrderCache {

    private static final OrderCache INSTANCE = new OrderCache();

    private final Set<String> refused = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    public void markRefused(String orderId) {
        if (orderId != null) {
            refused.add(orderId);
        }
    }

    public boolean isRefused(String orderId) {
        return orderId != null && refused.contains(orderId);
    }
}
