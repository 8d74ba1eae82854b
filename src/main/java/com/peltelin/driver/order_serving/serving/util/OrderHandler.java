package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.spi.annotation.ServiceProvider;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.StringUtils;

/**
 * Opens an order's serving page (OrderServingActivity, the order id under its extra "params_oid").
 * As the business kit's order tracker (an order won, or the order in service when the app comes
 * back) it first loads the order from the server's order detail into the order cache, where the
 * page finds it; an order already cached (or the current one) opens at once.
 */
@ServiceProvider(ServingManager.OrderTracker.class)
public final class OrderHandler implements ServingManager.OrderTracker {
    private static final OrderHandler INSTANCE = new OrderHandler();

    public OrderHandler() {
    }

    public static OrderHandler getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, String orderId) {
        OrderServingActivity.start(activity, orderId, null);
    }

    @Override
    public void trackOrder(final String orderId) {
        if (StringUtils.isEmpty(orderId)) {
            return;
        }
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (OrderCache.getInstance().getOrderById(orderId) != null || (current != null && orderId.equals(current.mOrderId))) {
            OrderServingActivity.start(null, orderId, null);
            return;
        }
        OrderServingManager.fetchOrderDetail(orderId, null, new NetCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                final NOrderInfo order = response != null && response.errno == 0 ? response.mCurOrder : null;
                if (order == null) {
                    Logger.getInstance().info("OrderHandler: no order detail for " + orderId);
                    return;
                }
                if (StringUtils.isEmpty(order.mOrderId)) {
                    order.mOrderId = orderId;
                }
                Schedulers.postToMainThread(() -> {
                    OrderCache.getInstance().putOrder(order);
                    OrderServingActivity.start(null, orderId, null);
                });
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                Logger.getInstance().info("OrderHandler: the order detail of " + orderId + " failed");
            }
        });
    }
}
