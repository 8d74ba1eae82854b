package com.peltelin.driver.order_serving.serving.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.didi.sdk.foundation.tools.BroadcastUtil;

/**
 * The serving state the business kit reads: whether an order is in service, and one listener told,
 * from the serving part's local broadcasts, when an order leaves the cache (changed), finishes or
 * is cancelled by driver or passenger.
 */
public final class ServingStateManager {

    public interface Listener {
        void onOrderChanged(String orderId);

        void onFinish();

        void onCancel();
    }

    private static BroadcastReceiver receiver;

    private ServingStateManager() {
    }

    public static boolean isServing() {
        return OrderManager.isServing();
    }

    /** Replaces the listener; null leaves none. */
    public static synchronized void setListener(final Listener listener) {
        if (receiver != null) {
            BroadcastUtil.unregisterLocal(receiver);
            receiver = null;
        }
        if (listener == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = String.valueOf(intent.getAction());
                if ("action_order_status_delete".equals(action)) {
                    listener.onOrderChanged(intent.getStringExtra("params_oid"));
                } else if ("action_order_finish_success".equals(action)) {
                    listener.onFinish();
                } else {
                    listener.onCancel();
                }
            }
        };
        BroadcastUtil.registerLocal(receiver, "action_order_status_delete", "action_order_finish_success",
                "action_order_canceled_by_driver", "action_order_cancel_by_passenger");
    }
}
