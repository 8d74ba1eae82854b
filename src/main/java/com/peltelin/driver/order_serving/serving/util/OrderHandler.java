package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.didi.sdk.business.api.Logger;

/**
 * Opens an order's serving page (OrderServingActivity, named by its class name: the page is not in
 * the build yet), with the order id under the page's own extra, "params_oid".
 */
public final class OrderHandler {
    private static final OrderHandler INSTANCE = new OrderHandler();
    private static final String SERVING_PAGE = "com.peltelin.driver.order_serving.OrderServingActivity";

    private OrderHandler() {
    }

    public static OrderHandler getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, String orderId) {
        Intent intent = new Intent().setClassName(activity, SERVING_PAGE).putExtra("params_oid", orderId);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().info("OrderHandler: no serving page for " + orderId);
        }
    }
}
