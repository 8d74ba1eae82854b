package com.peltelin.driver.order_serving.serving.callback;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;

/**
 * The order detail request's callback for an order (its oid and order id): a failed request is
 * asked again, up to {@link #MAX_RETRY} times; the answer, or null once the last try failed, goes
 * to {@link #onSuccess}.
 */
public abstract class RetryCallback<T> implements NetCallback<T> {
    private static final int MAX_RETRY = 1;

    private final String oid;
    private final String orderId;
    private int retried;

    public RetryCallback(String oid, String orderId) {
        this.oid = oid;
        this.orderId = orderId;
    }

    public abstract void onSuccess(T response);

    @Override
    public void onReceiveResponse(String id, T response) {
        onSuccess(response);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onReceiveError(String id, BaseNetResponse error) {
        if (retried < MAX_RETRY) {
            retried++;
            OrderServingManager.fetchOrderDetail(oid, orderId, (NetCallback<OrderDetailResponse>) (NetCallback<?>) this);
        } else {
            onSuccess(null);
        }
    }
}
