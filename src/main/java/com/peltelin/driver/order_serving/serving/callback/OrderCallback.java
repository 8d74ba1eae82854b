package com.peltelin.driver.order_serving.serving.callback;

import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * The order id is captured once, in the constructor. Handlers compare against the order that was
 * current when the callback was created, even if the cache changes before the response arrives.
 */
public abstract class OrderCallback<T> implements NetCallback<T> {

    protected String orderId;

    public OrderCallback() {
        // remember the id of the order that is current when the callback is created
        NOrderInfo orderInfo = OrderCache.getInstance().getCurrentOrder();
        // If no order is cached, orderId stays null.
        if (orderInfo != null) {
            orderId = orderInfo.mOrderId;
        }
    }
}
