package com.peltelin.driver.order_serving.serving.util;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;

/**
 * Asks the server for an order's status for a page: a valid answer comes back as the order-change
 * bundle (order id and status, the keys the serving controllers use); an error or a non-zero errno
 * as a failure. A page that has finished meanwhile hears nothing.
 */
public class OrderStateQuerier {

    private final FragmentActivity activity;
    private final IOrderServingCallbacks.OrderStateCallback callback;

    public OrderStateQuerier(FragmentActivity activity, IOrderServingCallbacks.OrderStateCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void query(final String orderId) {
        new OrderRequester().checkOrderStatus(orderId, new NetCallback<NOrderStateResponse>() {
            @Override
            public void onReceiveResponse(String id, NOrderStateResponse response) {
                if (callback == null || activity.isFinishing()) {
                    return;
                }
                if (response == null || response.errno != 0 || response.mData == null) {
                    callback.onFailure(response);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("parameter_order_change_oid", orderId);
                bundle.putInt("parameter_order_change_status", response.mData.mOrderStatus);
                callback.onSuccess(bundle);
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse error) {
                if (callback != null && !activity.isFinishing()) {
                    callback.onFailure(error);
                }
            }
        });
    }
}
