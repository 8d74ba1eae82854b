/*
 * Adapts the network callback for order-detail requests. A reply goes to handleResponse, which on
 * success normalizes the current order and then always hands the response, possibly null, to
 * onResponse for subclasses. An error re-sends the same request with this same callback object, so
 * the retry counter carries across attempts.
 */
package com.peltelin.driver.order_serving.serving.request;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.util.collection.CollectionUtils;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

import java.util.ArrayList;

/**
 * 订单详情 call back 内部涉及业务，会进行转换
 */
public abstract class OrderDetailCallback<T> implements NetCallback<OrderDetailResponse> {
    /**
     * Counts errors over every attempt made with this callback; nothing here resets it.
     */
    private int retryCount = 0;
    private final int maxRetryCount;
    private String orderId;
    private String requestKey;

    public OrderDetailCallback(String orderId, String requestKey) {
        this.orderId = orderId;
        this.requestKey = requestKey;
        // -1 means no retry limit, so every error triggers another request.
        this.maxRetryCount = -1;
    }

    public OrderDetailCallback(String orderId, String requestKey, int maxRetryCount) {
        this.orderId = orderId;
        this.requestKey = requestKey;
        this.maxRetryCount = maxRetryCount;
    }

    @Override
    public void onReceiveResponse(String s, OrderDetailResponse o) {
        handleResponse(s, (OrderDetailResponse) o);
    }

    @Override
    public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
        // Incremented before the check. With maxRetryCount 2, the first and second errors each
        // re-send and the third stops, giving at most three requests; past the limit the error
        // ends here and onResponse is not called.
        retryCount++;
        if (retryCount <= maxRetryCount || maxRetryCount == -1) {
            new OrderRequester().orderDetail(orderId, requestKey, this);
        }
    }

    public void handleResponse(String tag, OrderDetailResponse response) {
        if (response != null) {
            if (response.errno == 0) {
                // A carpool order is split into its parts, all of which go into the shared
                // OrderCache, and the first part becomes the current order; if the split is empty
                // the original object is kept.
                if (response.mCurOrder != null && response.mCurOrder.isCarpoolOrder()) {
                    ArrayList<NOrderInfo> orders = response.mCurOrder.splitOrders();
                    OrderCache.getInstance().updateOrders(orders);
                    if (!CollectionUtils.isEmpty(orders)) {
                        response.mCurOrder = orders.get(0);
                    }
                } else if (response.mCurOrder != null && StringUtils.isEmpty(response.mCurOrder.mOrderId)) {
                    response.mCurOrder.mOrderId = orderId;
                }
            } else {
                if (!StringUtils.isEmpty(response.errmsg)) {
                    ToastUtil2.show(response.errmsg);
                }
            }
        }
        onResponse(response);
    }

    public void onResponse(OrderDetailResponse response) {
    }
}
