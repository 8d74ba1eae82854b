/*
 * Ends charging for a cached order. endCharge looks the order up in OrderCache, shows a loading
 * dialog and sends the request through OrderRequester; both callback paths dismiss the dialog
 * first. A zero errno leads to finishOrder, which passes the response and order id to the
 * callback's onBundle and broadcasts success locally; any other outcome toasts the error and
 * forwards it to onError. Every response or error is also tracked with its errno, or -10000 when
 * there is none. The order field is shared between endCharge and the callback, so finishOrder
 * depends on it being set to the requesting order first.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.IOrderServingCallbacks;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.model.NOrderEndChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;
import com.didi.sdk.business.core.locationreport.api.LocationReporter;

public class EndChargeHandler {

    private Activity activity;
    private IOrderServingCallbacks.ServingCallback callbacks;
    /**
     * Set on every endCharge call, and set again to the request's own order just before
     * finishOrder reads it.
     */
    private NOrderInfo order;

    public EndChargeHandler(Activity activity, IOrderServingCallbacks.ServingCallback callbacks) {
        this.activity = activity;
        this.callbacks = callbacks;
    }

    public void endCharge(final String orderId) {
        // An empty id or missing activity returns silently: no dialog is shown and nothing is
        // tracked.
        if (StringUtils.isEmpty(orderId) || activity == null) {
            return;
        }
        // Only orders already in OrderCache can be ended; for an id not found there the method
        // stops, though the field has already been overwritten with null.
        final NOrderInfo requestOrder = OrderCache.getInstance().getOrderById(orderId);
        this.order = requestOrder;
        if (this.order == null) {
            return;
        }

        OrderManager.showLoading(activity);
        new OrderRequester().endCharge(orderId, new NetCallback<NOrderEndChargeResponse>() {
            @Override
            public void onReceiveResponse(String tag, NOrderEndChargeResponse data) {
                handleResponse(tag, (NOrderEndChargeResponse) data);
            }

            @Override
            public void onReceiveError(String tag, BaseNetResponse response) {
                OrderManager.dismissDialog();
                showError(response);

                // -10000 marks a failure that came with no response object, so the tracker always
                // receives a reason code.
                int reason = -10000;
                if (response != null) {
                    reason = response.errno;
                }
                DriverTracker.trackEndCharge("dEndCharge", orderId, reason);
            }

            public void handleResponse(String tag, NOrderEndChargeResponse response) {
                OrderManager.dismissDialog();
                // A null response counts as a failure; showError then falls back to the local
                // network-error string.
                if (response != null && response.errno == 0) {
                    // Restores the field to this request's order, because another endCharge call
                    // may have replaced it while this request was pending.
                    EndChargeHandler.this.order = requestOrder;
                    finishOrder(response);
                } else {
                    showError(response);
                }

                int reason = -10000;
                if (response != null) {
                    reason = response.errno;
                }
                DriverTracker.trackEndCharge("dEndCharge", orderId, reason);
            }
        });
    }

    /**
     * Toasts the server errmsg when a response exists, otherwise a local network-error message;
     * the callback receives the response even when it is null.
     */
    private void showError(BaseNetResponse response) {
        if (response != null) {
            ToastUtil2.show(response.errmsg);
        } else {
            ToastUtil2.show(R.string.hh_main_driver_sdk_local_err_network);
        }

        if (callbacks != null) {
            callbacks.onError(response);
        }
    }

    /**
     * Delivers success in two ways: a Bundle under params_end_charge_response and params_oid for
     * the callback, and an asynchronous local broadcast of action_end_charge_success for any
     * receiver. It then refreshes location reporting.
     */
    private void finishOrder(NOrderEndChargeResponse response) {
        Logger.getInstance().info("> go finish order");
        Bundle args = new Bundle();
        args.putSerializable("params_end_charge_response", response);
        args.putString("params_oid", order.mOrderId);
        if (callbacks != null) {
            callbacks.onBundle(args);
        }

        Intent b = new Intent("action_end_charge_success");
        b.putExtra("params_oid", order.mOrderId);
        LocalBroadcastManager.getInstance(DriverApp.getContext()).sendBroadcast(b);
        LocationReporter.getInstance().refreshReport();
    }

}
