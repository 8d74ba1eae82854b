/*
 * Shared behaviour for serving states: logging on enter and exit, a one-shot processNext and
 * helpers that compare and write order statuses in OrderCache. processNext asks the controller for
 * the next state and, when the recovery switch is on, persists the cached current order's status.
 * showLoading and hideLoading pair the dialog with a local broadcast carrying true or false, so
 * other screens can mirror the loading state. setController must be called before showLoading,
 * which reads the controller's activity.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.State;
import com.peltelin.driver.order_serving.serving.util.ServingRecoverControlApollo;
import com.peltelin.driver.order_serving.serving.util.ServingRecoverStore;
import com.peltelin.driver.order_serving.serving.util.OrderManager;

public abstract class BaseState implements State {
    protected ServingController servingController;
    /**
     * Never cleared; StateManager creates a new instance on every change, so each entered state
     * can advance at most once.
     */
    private boolean processed;
    protected final String tag = this.getClass().getSimpleName();

    @Override
    public void setController(ServingController servingController) {
        this.servingController = servingController;
    }

    @Override
    public void onEnter(Bundle bundle) {
        Logger.getInstance().logWithTag(this.tag, " enter");
    }

    @Override
    public void onExit() {
        Logger.getInstance().logWithTag(this.tag, " exit");
    }

    public void processNext(Bundle bundle, String tag) {
        if (!this.checkAndMarkProcessed()) {
            Logger.getInstance().logWithTag(this.tag, tag + " processNext");
            Logger.getInstance().writeLog(tag + " processNext");
            // Without a controller the state is still marked processed, so later calls do nothing.
            if (this.servingController != null) {
                this.servingController.goNextState(bundle);
            }

            // The status is read after goNextState, so what is saved reflects the order as the
            // transition left it.
            if (ServingRecoverControlApollo.INSTANCE.getServingRecoverControl()) {
                ServingRecoverStore.INSTANCE.saveStatus(OrderCache.getInstance().getCurrentOrder().mStatus);
            }

        }
    }

    // Returns false only on the first call, so the next state is requested once.
    protected boolean checkAndMarkProcessed() {
        if (!this.processed) {
            this.processed = true;
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when the order cached under where exists and its status is at least the given one, e.g.
     * cached 3 against 2 is true; a missing order gives false.
     */
    protected boolean isOrderStatusReached(String where, int status) {
        NOrderInfo orderInfo = OrderCache.getInstance().getOrderById(where);
        return orderInfo != null && orderInfo.mStatus >= status;
    }

    /**
     * Returns true without writing when the status is already reached; otherwise writes it and
     * returns true only if where differs from orderId, e.g. where equal to orderId writes and
     * returns false.
     */
    protected boolean updateOrderStatus(String where, String orderId, int status) {
        if (this.isOrderStatusReached(where, status)) {
            return true;
        } else {
            OrderCache.getInstance().updateOrderStatus(where, status);
            return !where.equals(orderId);
        }
    }

    protected void showLoading() {
        OrderManager.showLoading(this.servingController.getActivity());
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", true);
        LocalBroadcastManager.getInstance(DriverApp.getAppContext()).sendBroadcast(intent);
    }

    protected void hideLoading() {
        OrderManager.dismissDialog();
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", false);
        LocalBroadcastManager.getInstance(DriverApp.getAppContext()).sendBroadcast(intent);
    }
}
