package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.os.Bundle;

import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.model.OrderModel;
import com.didi.sdk.business.api.serving.model.ServingOrderInfo;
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
 * back, or one the running-order check takes up again) it first loads the order from the server's
 * order detail into the order cache, where the page finds it; an order already cached (or the
 * current one) opens at once. As the serving flow it takes an order whose detail came in: it is
 * cached and its page opened with the extras given.
 */
@ServiceProvider({ServingManager.OrderTracker.class, ServingManager.ServingFlow.class})
public final class OrderHandler implements ServingManager.OrderTracker, ServingManager.ServingFlow {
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
        recoverOrder(orderId, null, true, null);
    }

    @Override
    public void recoverOrder(final String orderId, String travelId, final boolean showPage,
            final ServingService.RecoverCallback callback) {
        if (StringUtils.isEmpty(orderId)) {
            failed(callback);
            return;
        }
        NOrderInfo current = OrderCache.getInstance().getCurrentOrder();
        if (OrderCache.getInstance().getOrderById(orderId) != null || (current != null && orderId.equals(current.mOrderId))) {
            taken(orderId, showPage, callback);
            return;
        }
        OrderServingManager.fetchOrderDetail(orderId, travelId, new NetCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String id, OrderDetailResponse response) {
                final NOrderInfo order = response != null && response.errno == 0 ? response.mCurOrder : null;
                if (order == null) {
                    Logger.getInstance().info("OrderHandler: no order detail for " + orderId);
                    failed(callback);
                    return;
                }
                if (StringUtils.isEmpty(order.mOrderId)) {
                    order.mOrderId = orderId;
                }
                Schedulers.postToMainThread(() -> {
                    OrderCache.getInstance().putOrder(order);
                    taken(orderId, showPage, callback);
                });
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                Logger.getInstance().info("OrderHandler: the order detail of " + orderId + " failed");
                failed(callback);
            }
        });
    }

    @Override
    public void handleOrder(ServingOrderInfo order, Bundle extras) {
        if (order instanceof NOrderInfo) {
            OrderCache.getInstance().putOrder((NOrderInfo) order);
        }
        OrderServingActivity.start(AppContextHolder.getInstance().getContext(), order.getOrderId(), extras);
    }

    private static void taken(String orderId, boolean showPage, ServingService.RecoverCallback callback) {
        if (showPage) {
            // Started from the application (as a new task): the tracker is called from any page.
            OrderServingActivity.start(AppContextHolder.getInstance().getContext(), orderId, null);
        }
        if (callback != null) {
            callback.onSuccess(new OrderModel(orderId));
        }
    }

    private static void failed(ServingService.RecoverCallback callback) {
        if (callback != null) {
            callback.onFailure();
        }
    }
}
