/*
 * Shared base for serving controllers. It owns the activity, a StateManager built around this
 * controller and an order-state poller, and has subclasses register their states during
 * construction. exitServing tears down in a fixed order, and buildBundle packs the cached current
 * order for state changes.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.Logger;
import com.peltelin.driver.order_serving.serving.orderstate.OrderStatePoller;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.State;
import com.peltelin.driver.order_serving.serving.statecontroller.StateManager;
import com.peltelin.driver.order_serving.serving.util.OrderManager;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.servingcontroller.StateProvider;

public abstract class BaseServingController implements ServingController, StateProvider {

    /**
     * Taken from the runtime class, so logs from a subclass carry that subclass's simple name,
     * e.g. NormalServingController.
     */
    final String tag = getClass().getSimpleName();

    protected final FragmentActivity activity;

    protected final StateManager stateManager; // 状态管理者

    protected OrderStatePoller timer = new OrderStatePoller();

    public BaseServingController(FragmentActivity ca) {
        activity = ca;
        stateManager = new StateManager(this);
        // stateManager must be assigned before this call. Because it runs inside the constructor,
        // a subclass override executes before that subclass's own field initializers, so it may
        // use only base fields.
        registerStates();
    }

    @Override
    public FragmentActivity getActivity() {
        return activity;
    }

    public void finishActivity() {
        if (activity != null) {
            Logger.getInstance().info(tag, " Activity finish");
            activity.finish();
        }
    }

    @Override
    public void startServing(Intent parameter) {
        Logger.getInstance().info(tag, " startServing");
    }

    @Override
    public void exitServing() {
        Logger.getInstance().info(tag, " exitServing");
        // The current state gets onExit first. Then the poller stops, broadcasts are unregistered,
        // and OrderManager.stopIfNoOrder runs last.
        State curServingState = stateManager.getCurrentState();
        if (null != curServingState) {
            curServingState.onExit();
        }

        timer.stop();
        unregisterReceiver();
        OrderManager.stopIfNoOrder();
    }

    @Override
    public void goNextState(Object params) {
        // The current state is dereferenced without a null check, so a state must already be set;
        // the subclass checks this before calling here.
        Logger.getInstance().info(tag, "currentState = " + stateManager.getCurrentState().getClass().getSimpleName() + " will goNextState");
    }

    @Override
    public State getStateController() {
        return stateManager.getCurrentState();
    }

    protected Bundle buildBundle() {
        // With no cached order the bundle is returned empty. Otherwise it carries the order id and
        // the raw mStatus under the two parameter keys.
        Bundle bundle = new Bundle();
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order != null) {
            bundle.putString("parameter_order_change_oid", order.mOrderId);
            bundle.putInt("parameter_order_change_status", order.mStatus);
        }
        return bundle;
    }

    protected abstract void registerReceiver();

    protected abstract void registerStates();

    protected abstract void unregisterReceiver();
}
