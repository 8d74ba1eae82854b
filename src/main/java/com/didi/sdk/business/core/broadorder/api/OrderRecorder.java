package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.OrderInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Records why each broadcast order was dropped: the filter type, by order id. */
public final class OrderRecorder {

    private static final OrderRecorder INSTANCE = new OrderRecorder();

    private final Map<String, Integer> filterTypes = new ConcurrentHashMap<>();

    private OrderRecorder() {
    }

    public static OrderRecorder getInstance() {
        return INSTANCE;
    }

    public void record(OrderInfo order, int filterType) {
        if (order != null && order.getOrderId() != null) {
            filterTypes.put(order.getOrderId(), filterType);
        }
    }

    /** The filter type that dropped the order, or -1 when none did. */
    public int getFilterType(String orderId) {
        Integer type = orderId == null ? null : filterTypes.get(orderId);
        return type == null ? -1 : type;
    }
}
