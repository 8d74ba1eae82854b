/*
 * State with status 1 that reports the driver's arrival at pickup. onArrival, when a current order
 * is cached, shows loading, broadcasts a pre-change notice and sends the arrived request for that
 * order. A reply with errno 0 marks the order status 2, stores any late control under the order
 * id, stops the late scheduler and advances via processNext. Other codes go to ReplyHandler, to
 * the status-error handler for 13059, or to a toast. Each reply and error is tracked with its
 * errno, or -10000 when no response object exists.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.serving.model.NOrderArrivedResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderLateControl;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.callback.OrderCallback;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.util.ReplyHandler;
import com.peltelin.driver.order_serving.serving.util.OrderManager;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.ToastUtil2;

import java.util.concurrent.ScheduledExecutorService;

public class GetPassengerState extends BaseState {
    /**
     * Stopped with shutdownNow on exit and after a successful arrival; when null, cancelDriverLate
     * does nothing.
     */
    protected ScheduledExecutorService scheduler;

    @Override
    public void setController(ServingController servingController) {
        super.setController(servingController);
    }

    @Override
    public void onEnter(Bundle bundle) {
        super.onEnter(bundle);
        Logger.getInstance().writeLog("GetPassengerState enter");
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
        }

    }

    public void cancelDriverLate() {
        if (this.scheduler != null) {
            Logger.getInstance().logWithTag(this.tag, "  cancel");
            Logger.getInstance().writeLog("GetPassengerState ----> driverLate cancel");
            // The field is not cleared afterwards; a repeat call reaches an executor already shut
            // down, where shutdownNow has nothing left to stop.
            this.scheduler.shutdownNow();
        }

    }

    @Override
    public void onExit() {
        super.onExit();
        Logger.getInstance().writeLog("GetPassengerState exit");
        // Cancelling here keeps late-driver tasks from running once another state is current.
        this.cancelDriverLate();
    }

    @Override
    public void onArrival(Bundle bundle) {
        this.handleArrival();
    }

    private void handleArrival() {
        Logger.getInstance().writeLog("onArrival");
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            this.sendGetPassenger();
        }

    }

    protected void sendGetPassenger() {
        Logger.getInstance().writeLog("try to send get passenger");
        final NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            // Each reply and error path hides the loading again, handleSendResponse doing so at
            // its end.
            this.showLoading();
            Intent intent = new Intent("action_order_status_pre_changed");
            LocalBroadcastManager.getInstance(DriverApp.getAppContext())
                    .sendBroadcast(intent);
            (new OrderRequester()).arrived(order.mOrderId, new OrderCallback<NOrderArrivedResponse>() {
                @Override
                public void onReceiveResponse(String requestName, NOrderArrivedResponse response) {
                    // Inside the anonymous callback, this is the callback itself, so the call goes
                    // to its own handleArrivedResponse below.
                    this.handleArrivedResponse(requestName, response);
                }

                @Override
                public void onReceiveError(String requestName, BaseNetResponse error) {
                    GetPassengerState.this.onSendError(requestName, error);
                    int result = error != null ? error.errno : -10000;
                    DriverTracker.trackNetResult("dArrived", order.mOrderId, result);
                }

                public void handleArrivedResponse(String requestName, NOrderArrivedResponse response) {
                    // A nonzero errno goes to ReplyHandler first; an unhandled 13059 goes to
                    // handleSendResponse, and any other unhandled reply shows the raw message.
                    if (response != null && response.errno != 0) {
                        if (ReplyHandler.handleReply(response.data)) {
                            GetPassengerState.this.hideLoading();
                        } else if (response.errno == 13059) {
                            GetPassengerState.this.handleSendResponse(requestName, response, order.mOrderId);
                        } else {
                            ToastManager.getInstance().showToast(response.errmsg);
                            GetPassengerState.this.hideLoading();
                        }
                        DriverTracker.trackNetResult("dArrived", order.mOrderId, response.errno);
                    } else {
                        // The order's id is the key its status and late control are written under.
                        GetPassengerState.this.handleSendResponse(requestName, response, order.mOrderId);
                        int result = response != null ? response.errno : -10000;
                        DriverTracker.trackNetResult("dArrived", order.mOrderId, result);
                    }

                }
            });
        }

    }

    /**
     * Hides loading, then shows the server message or, with no error object, the local
     * network-error string.
     */
    protected void onSendError(Object requestName, BaseNetResponse error) {
        this.hideLoading();
        if (error != null) {
            ToastUtil2.show(error.errmsg);
        } else {
            ToastUtil2.showRes(R.string.hh_main_driver_sdk_local_err_network);
        }

    }

    /**
     * The tag argument carries the order id and serves as the OrderCache key and as the key passed
     * to the status-error handler. For errno 0 it returns at once when no current order is cached;
     * otherwise it writes status 2, stores late control, stops the scheduler and advances once. A
     * null response shows the network-error string.
     */
    protected void handleSendResponse(Object requestName, NOrderArrivedResponse response, String tag) {
        if (response != null) {
            if (response.errno == 0) {
                if (OrderCache.getInstance().getCurrentOrder() == null) {
                    return;
                }

                this.updateArrivalStatus(tag);
                if (response.data != null && response.data.lateControl != null) {
                    this.applyLateControl(response.data.lateControl, tag);
                }

                // The scheduler is stopped before processNext, so late-driver tasks end before the
                // controller moves on.
                this.cancelDriverLate();
                this.processNext((Bundle)null, "GetPassengerState");
            } else if (response.errno == 13059) {
                // Reached when ReplyHandler did not handle a 13059 reply.
                OrderManager.handleStatusError(this.servingController.getActivity(), response, tag);
            } else {
                ToastUtil2.show(response.errmsg);
            }
        } else {
            ToastUtil2.showRes(R.string.hh_main_driver_sdk_local_err_network);
        }

        this.hideLoading();
    }

    public void updateArrivalStatus(String tag) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            // Status 2 is written under the order id; the result is not used.
            if (this.updateOrderStatus(tag, order.mOrderId, 2)) {
            }

        }
    }

    /**
     * Stores the late control under the given key, but only while a current order is cached.
     */
    public void applyLateControl(OrderLateControl orderLateControl, String tag) {
        if (OrderCache.getInstance().getCurrentOrder() != null) {
            OrderCache.getInstance().setLateControl(tag, orderLateControl);
        }
    }

    @Override
    public int getStatus() {
        return 1;
    }
}
