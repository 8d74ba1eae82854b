// The business kit's OrderManager: the driver's current order as the order part hands it to the
// kit; none until it does.
package com.didi.sdk.business.api;

public final class OrderManager {
    private static final OrderManager INSTANCE = new OrderManager();
    private volatile OrderInfo current;

    private OrderManager() {
    }

    public static OrderManager getInstance() {
        return INSTANCE;
    }

    public OrderInfo getCurrentOrder() {
        return current;
    }

    /** The current order when it has this id, else null (the kit knows no other order). */
    public OrderInfo getOrderById(String orderId) {
        OrderInfo order = current;
        return order != null && orderId != null && orderId.equals(order.getOrderId()) ? order : null;
    }

    public void setCurrentOrder(OrderInfo order) {
        current = order;
    }
}
