package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import com.didi.sdk.business.api.serving.ServingCallbackApi;
import com.didi.sdk.business.api.serving.model.ServingOrder;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * Opens the serving page for an order the business kit hands over. An order handed by id opens
 * only while the serving cache holds it; the listener is told whether it opened.
 */
public final class ServingLauncher {

    private ServingLauncher() {
    }

    public static void launch(ServingOrder order, Bundle bundle) {
        if (order != null) {
            OrderServingActivity.start(null, order.getOrderId(), bundle);
        }
    }

    public static void launch(String orderId, String passengerId, boolean removeFromQueue, Bundle bundle,
            ServingCallbackApi.ResultListener listener) {
        boolean opened = OrderCache.getInstance().hasOrder(orderId);
        if (opened) {
            OrderServingActivity.start(null, orderId, bundle);
        }
        if (listener != null) {
            listener.onResult(orderId, opened);
        }
    }
}
