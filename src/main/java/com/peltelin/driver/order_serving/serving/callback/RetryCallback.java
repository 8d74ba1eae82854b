package com.peltelin.driver.order_serving.serving.callback;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.request.OrderDetailCallback;

/**
 * The order detail request's callback for an order (its oid and order id): a failed request is
 * asked again, up to {@link #MAX_RETRY} times; the answer, converted as the order detail callback
 * does it (a carpool reply fills the order cache with its travel's orders, the first one answered),
 * or null once the last try failed, goes to {@link #onSuccess}.
 */
public abstract class RetryCallback<T> extends OrderDetailCallback<T> {
    private static final int MAX_RETRY = 1;

    private final String oid;
    private final String orderId;
    private int retried;

    public RetryCallback(String oid, String orderId) {
        super(oid, orderId);
        this.oid = oid;
        this.orderId = orderId;
    }

    public abstract void onSuccess(T response);

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(OrderDetailResponse response) {
        onSuccess((T) response);
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
        if (retried < MAX_RETRY) {
            retried++;
            OrderServingManager.fetchOrderDetail(oid, orderId, this);
        } else {
            onSuccess(null);
        }
    }
}
