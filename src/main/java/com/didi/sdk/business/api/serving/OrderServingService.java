// The business kit's serving facade: hands out the kit's holder of the driver's current order.
package com.didi.sdk.business.api.serving;

import com.didi.sdk.business.api.OrderManager;

public final class OrderServingService {
    private static final OrderServingService INSTANCE = new OrderServingService();

    private OrderServingService() {
    }

    public static OrderServingService getInstance() {
        return INSTANCE;
    }

    public OrderManager getOrderManager() {
        return OrderManager.getInstance();
    }
}
