/*
 * Runs the driver's waiting-for-passenger step: when a current order exists it listens for an
 * interrupt-result local broadcast, and either that broadcast or the arrival action starts the
 * begin-charge request. The response is checked against the order id captured when the request was
 * sent. It may open a server-supplied intercept page, delegate a status error, show a toast, or
 * store the record info and advance to the next state. Registration happens on enter and is undone
 * on exit, and the shared `registered` flag keeps the receiver from being registered twice.
 */
package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.SchemeOptions;
import com.didi.sdk.business.api.SchemeRouter;
import com.didi.sdk.foundation.hybrid.module.BusinessModule;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.R;
import com.peltelin.driver.app.AppContext;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.serving.model.NOrderBeginChargeResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.callback.OrderCallback;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.servingcontroller.ServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.BaseState;
import com.peltelin.driver.order_serving.serving.util.OrderManager;
import com.peltelin.driver.util.DriverTracker;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

public abstract class BaseWaitPassengerState extends BaseState {


    private BusinessModule.InterruptListener interruptListener;

    @Override
    public int getStatus() {
        return 2;
    }

    @Override
    public void setController(ServingController servingController) {
        super.setController(servingController);
    }

    /**
     * Returns before calling super when no current order is cached, so neither the base entry
     * logic nor the receiver registration runs in that case.
     */
    @Override
    public void onEnter(Bundle bundle) {

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if( order == null ){
            return;
        }
        super.onEnter(bundle);
        registerReceiver();

    }

    private void createCallback() {

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();

        // The listener captures the order id once, at registration time, so an interrupt that
        // arrives after the cached order changes is compared against the order this state was
        // entered with.
        interruptListener = new BusinessModule.InterruptListener() {

            final String orderId;
            {
                orderId = order != null ? order.mOrderId : null;
            }

            @Override
            public void onInterrupt(int scene, String oid, String msg) {
                // The success broadcast is sent for every interrupt, even when the order id does
                // not match and charging is not started.
                BusinessModule.sendRunSuccessBroadcast(true, null);

                if (StringUtils.equals(orderId, oid)) {
                    startOff();
                }
            }
        };
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action_common_interrupt_result_callback1":
                    // The listener is null before registration and after `unregisterReceiver`, so
                    // a late broadcast is ignored.
                    if (interruptListener != null) {
                        interruptListener.onInterrupt(intent.getIntExtra("params_scene", 0),
                                intent.getStringExtra("params_oid"), intent.getStringExtra("params_msg"));
                    }
                    break;

            }
        }
    };

    private boolean registered;

    /**
     * The callback is created before the receiver is registered, so the first delivered broadcast
     * already finds a listener; the flag makes repeated calls a no-op.
     */
    private void registerReceiver() {
        if (!registered) {
            createCallback();
            registered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_common_interrupt_result_callback1");
            LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(receiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (registered) {
            // Clearing the listener first means any broadcast still being delivered does nothing.
            interruptListener = null;
            registered = false;
            LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        Logger.getInstance().debug(tag, "WaitPassengerState === exit()");
        unregisterReceiver();
    }

    /**
     * 点击了“开始计价”
     */
    @Override
    public void onArrival(Bundle bundle) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if( order == null ){
            return;
        }
        startOff();
    }

    /**
     * Shared by the arrival click and the matching interrupt; it refuses to send when the order or
     * its id is missing.
     */
    protected void startOff() {

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if ( order == null || StringUtils.isEmpty(order.mOrderId)) {
            Logger.getInstance().debug("Error , try to send beginCharge mOrder = null ");
            return;
        }
        Logger.getInstance().debug("click startoff, try to send beginCharge");
        showLoading();

        // The pre-change broadcast goes out before the request, so listeners hear of the coming
        // status change regardless of the request's outcome.
        Intent intent = new Intent("action_order_status_pre_changed");
        LocalBroadcastManager.getInstance(DriverApp.getContext()).sendBroadcast(intent);


        OrderRequester orderRequest = new OrderRequester();
        // The id is passed separately so the callback can tell which order the response belongs
        // to, even if the cached order changes meanwhile.
        orderRequest.beginCharge(order, createBeginChargeCallback(order.mOrderId));


    }

    private void handleNetError(BaseNetResponse error) {
        showError(null != error ? error.errmsg : null);
    }


    /**
     * Dispatches on errno: 0 proceeds, 13059 is handed to `OrderManager`, any other code shows its
     * message if one is present, and a null response shows the default toast. Every path that does
     * not return early ends with `hideLoading`.
     */
    private void handleBeginChargeResponse(NOrderBeginChargeResponse response, String requestOid) {

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();

        String currentOrderId = null;
        if( order != null ){
            currentOrderId = order.mOrderId;
        }

        if (null != response) {
            if (0 == response.errno) {
                if (order == null) {
                    return;
                }
                //服务端返回拦截页时，先打开该页
                if (response.data != null && !StringUtils.isEmpty(response.data.intercept_url)) {
                    // With an intercept page the state does not advance and the record info is not
                    // stored; only the page is opened.
                    openScheme(AppContext.getContext(), response.data.intercept_url, currentOrderId);
                    hideLoading();
                    return;
                }

                // The record info is stored under the request's id before serving restarts with
                // the cached order and the controller moves on to the next state.
                handleChargeResponse(response, requestOid);
                //开始计价后,刷新当前接单
                OrderManager.startServing(OrderCache.getInstance().getCurrentOrder());
                processNext((Bundle) null, "BaseWaitPassengerState");

            } else if (13059 == response.errno) {
                OrderManager.handleStatusError(servingController.getActivity(), response, requestOid);
            } else if (!StringUtils.isEmpty(response.errmsg)) {
                showError(response.errmsg);
            }
        } else {
            showErrorToast(null);
        }
        hideLoading();

    }

    /**
     * Both outcomes report to `DriverTracker` under the same event name; -10000 stands in for the
     * errno when there is no error or response object.
     */
    protected NetCallback<NOrderBeginChargeResponse> createBeginChargeCallback(final String requestOid) {
        return new OrderCallback<NOrderBeginChargeResponse>() {
            @Override
            public void onReceiveResponse(String url, NOrderBeginChargeResponse response) {
                onBeginChargeResponse(url, response);
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse error) {
                handleNetError(error);
                int errNo = error != null ? error.errno : -10000;
                DriverTracker.trackNetResult("dBeginCharge",
                        requestOid,
                        errNo);
            }

            public void onBeginChargeResponse(String url, NOrderBeginChargeResponse response) {
                handleBeginChargeResponse(response, requestOid);
                int errNo = response != null ? response.errno : -10000;
                DriverTracker.trackNetResult("dBeginCharge",
                        requestOid,
                        errNo);
            }
        };
    }

    /**
     * The order id is passed to the opened page as an `oid=` query parameter, and the begin-charge
     * tracking event is recorded for that id.
     */
    protected void openScheme(Context context, String schemeStr, String orderId) {

        SchemeRouter.getInstance().open(context, schemeStr, new SchemeOptions.Builder.Standard()
                .setParams("oid=" + orderId)
                .setMode(1)
                .setFlag(true)
                .build());
        OrderServingTracker.trackBeginChargeOrder(orderId);
    }

    public void showError(String errMsg) {
        hideLoading();
        showErrorToast(errMsg);
    }

    /**
     * A null or empty message falls back to the generic start-charge error string resource.
     */
    public void showErrorToast(String errMsg) {
        ToastUtil2.show(
                StringUtils.isEmpty(errMsg) ? StringUtils.getString(DriverApp.getContext(),
                        R.string.hh_main_driver_sdk_start_charge_error) : errMsg);
    }

    /**
     * `checkInvalidOrder` runs before the null checks, so the mismatch check happens even when no
     * record info is returned.
     */
    protected void handleChargeResponse(NOrderBeginChargeResponse response, String oid) {

        checkInvalidOrder(oid);

        if (response == null || response.data == null || response.data.recordInfo == null) {
            return;
        }

        OrderCache.getInstance().updateRecordInfo(oid, response.data.recordInfo);
    }

    /**
     * Compares the request's order id with the current order's id via `updateOrderStatus` with
     * status 4, and logs a warning when it returns true. With no current order it does nothing.
     */
    public void checkInvalidOrder(String oid) {

        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if ( order == null ) {
            return;
        }
        final String currentOrderId = order.mOrderId;
        if (updateOrderStatus(oid, currentOrderId, 4)) {
            Logger.getInstance().warn(tag, "handleChargeResponse isInvalidStatusOrOrder：" + "requestOid = " +
                    oid + "，" + "currentOid = " + currentOrderId);
        }
    }


}
