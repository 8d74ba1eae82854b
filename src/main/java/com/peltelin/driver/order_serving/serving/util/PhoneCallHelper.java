package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.SystemUtil2;

/** Calls an order's passenger: the dialler opens with the number the cached order carries. */
public final class PhoneCallHelper {
    private static final PhoneCallHelper INSTANCE = new PhoneCallHelper();

    private PhoneCallHelper() {
    }

    public static PhoneCallHelper getInstance() {
        return INSTANCE;
    }

    public void call(Activity activity, String orderId) {
        NOrderInfo order = OrderCache.getInstance().getOrderById(orderId);
        if (activity == null || order == null || OrderCache.getInstance().shouldHidePhone(orderId)) {
            return;
        }
        SystemUtil2.dialPhone(activity, "tel:" + order.mPhone);
    }
}
