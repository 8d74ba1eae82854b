// The business kit's order session: the order the kit's order keeper (OrderManager) holds in
// service; none once the kit lets the order go (its serving controller ends it).
package com.didi.sdk.business.api;

public final class OrderSessionHolder {
    private static final OrderSessionHolder INSTANCE = new OrderSessionHolder();

    private OrderSessionHolder() {
    }

    public static OrderSessionHolder getInstance() {
        return INSTANCE;
    }

    /** The order in the kit's keeping, or null. */
    public OrderInfo getSession() {
        return OrderManager.getInstance().getCurrentOrder();
    }
}
