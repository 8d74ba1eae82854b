package com.peltelin.driver.order_serving.serving.util;

import android.content.Context;

import com.didi.sdk.business.api.ToastManager;
import com.peltelin.driver.R;

/** The serving page's serial (assigned) order helpers. */
public final class SerialOrderUtils {

    private SerialOrderUtils() {
    }

    /** Tells the driver that the serial order was cancelled. */
    public static void showOrderCancelledTip(Context context, String orderId) {
        if (context != null) {
            ToastManager.getInstance().showToast(context.getString(R.string.hh_main_serial_order_cancelled_tip));
        }
    }
}
