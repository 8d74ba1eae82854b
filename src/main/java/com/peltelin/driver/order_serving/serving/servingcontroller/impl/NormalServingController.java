/*
 * Drives the normal serving flow for the cached current order. startServing restores the state
 * that matches the order's unified status and then listens for local broadcasts. goNextState
 * advances from 1 to 2 to 4. Finish, cancel and status-error broadcasts close the activity when
 * they name the current order. A query broadcast asks the server and closes the activity when
 * isResponseValid accepts the reply.
 */
package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DelayHelper;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.foundation.net.ResponseCallback;
import com.peltelin.driver.order_serving.OrderServingTracker;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderStateResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.State;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.NormalWaitPassengerState;
import com.peltelin.driver.order_serving.serving.util.OrderManager;
import com.peltelin.driver.util.StringUtils;

public class NormalServingController extends BaseServingController {

    private OrderRequester orderStateQuery = new OrderRequester();

    public NormalServingController(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public void startServing(Intent parameter) {
        super.startServing(parameter);
        Logger.getInstance().info("NormalServingController startServing");
        // State is restored before the receiver is registered, so no broadcast is handled until
        // the current state is set.
        resumeServing();
        registerReceiver();
    }

    private void resumeServing() {
        // 按当前订单的状态恢复服务流程
        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        // With no cached order there is nothing to resume: no state is set and the poller stays
        // off.
        if (currentOrder == null) {
            return;
        }
        stateManager.changeState(currentOrder.getUnifiedStatus(), null, buildBundle());
        // Example: unified status 2 enters the state registered as NormalWaitPassengerState, then
        // the poller starts after the DelayHelper call with 1000L. Status 4 hands the order to
        // OrderManager.startServing, and 1025 closes the activity.
        switch (currentOrder.getUnifiedStatus()) {
            case 1:
            case 2:
                DelayHelper.getInstance().delay(1000L);
                timer.start();
                break;
            case 4:
                OrderManager.startServing(currentOrder);
                break;
            case 1025:
                finishActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void exitServing() {
        super.exitServing();
        Logger.getInstance().info("NormalServingController exitServing");
    }

    @Override
    public void goNextState(Object params) {
        Logger.getInstance().info("NormalServingController will goNextState");
        State curServingState = stateManager.getCurrentState();
        // This check must come before super.goNextState, which reads the current state's class
        // name unguarded.
        if (null == curServingState) {
            return;
        }

        super.goNextState(params);

        // Only statuses 1 and 2 advance, each with a freshly built bundle. Leaving 2 also stops
        // the poller started in resumeServing, and any other status stays put.
        switch (curServingState.getStatus()) {
            case 1:
                stateManager.changeState(2, null, buildBundle());
                break;
            case 2:
                timer.stop();
                stateManager.changeState(4, null, buildBundle());
                break;
            default:
                break;
        }
    }

    private void onOrderEnd(String orderId, NOrderInfo currentOrderInfo) {
        // currentOrderInfo is non-null here because the receiver returns early without it. Ids
        // compare case-insensitively, so an extra "abc" matches order "ABC", while an empty extra
        // never finishes.
        if (!StringUtils.isEmpty(orderId) && orderId.equalsIgnoreCase(currentOrderInfo.mOrderId)) {
            finishActivity();
        }
    }

    /**
     * Registered in startServing and unregistered in exitServing. It ignores every broadcast while
     * no order is cached.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NOrderInfo currentOrderInfo = OrderCache.getInstance().getCurrentOrder();
            if (currentOrderInfo == null || intent == null || StringUtils.isEmpty(intent.getAction())) {
                return;
            }
            String orderId = intent.getStringExtra("params_oid");
            Logger.getInstance().info("NormalServingController mReceiver state : " + intent.getAction()
                    + "status = " + currentOrderInfo.mStatus);

            switch (intent.getAction()) {
                case "action.query.orderstate":
                    queryOrderState(currentOrderInfo);
                    break;
                case "action_order_finish_success":
                case "action_order_canceled_by_driver":
                case "action_order_cancel_by_passenger":
                    onOrderEnd(orderId, currentOrderInfo);
                    break;
                case "action_order_status_error":
                    onOrderEnd(orderId, currentOrderInfo);
                    // The error handler runs with null on every status-error broadcast, even when
                    // the id does not match and the activity stays open.
                    ServingManager.getInstance().getOrderErrorHandler().handle(null);
                    break;
                case "action_order_bottom_click":
                    // A bottom-bar click reaches the current state as onArrival with no argument.
                    State curServingState = stateManager.getCurrentState();
                    if (null != curServingState) {
                        curServingState.onArrival(null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void registerReceiver() {
        // The filter lists exactly the six actions handled in onReceive, so a new action must be
        // added both here and to that switch.
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_order_bottom_click");
        filter.addAction("action_order_canceled_by_driver");
        filter.addAction("action_order_cancel_by_passenger");
        filter.addAction("action_order_finish_success");
        filter.addAction("action_order_status_error");
        filter.addAction("action.query.orderstate");
        // Because registration is local, only broadcasts sent in-process through
        // LocalBroadcastManager reach the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, filter);
    }

    @Override
    protected void unregisterReceiver() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    @Override
    protected void registerStates() {
        // These three keys are the statuses goNextState moves between. resumeServing still passes
        // any unified status to changeState, even one that is none of them.
        stateManager.registerState(1, GetPassengerState.class);
        stateManager.registerState(2, NormalWaitPassengerState.class);
        stateManager.registerState(4, SendPassengerState.class);

    }

    private void queryOrderState(final NOrderInfo currentOrderInfo) {
        if (currentOrderInfo == null || StringUtils.isEmpty(currentOrderInfo.mOrderId)) {
            return;
        }

        orderStateQuery.checkOrderStatus(currentOrderInfo.mOrderId, new ResponseCallback<NOrderStateResponse>() {
            @Override
            public void onReceiveResponse(String s, NOrderStateResponse response) {
                // A true result marks the cached order invalid and closes the activity; a false
                // result changes nothing.
                if (isResponseValid(response)) {
                    OrderServingTracker.trackInvalidOrder(currentOrderInfo.mOrderId);
                    OrderCache.getInstance().setOrderValid(currentOrderInfo.mOrderId, false);
                    finishActivity();
                }
            }

        });
    }

    // 订单不合法, 或合法但状态已超过4时返回true
    public boolean isResponseValid(NOrderStateResponse response) {
        // Example: errno 0 with mIsLegal 1 and mOrderStatus 5 gives true, while the same with
        // mOrderStatus 4 gives false. A null response, a nonzero errno or null mData always gives
        // false.
        boolean isValid = false;
        if (response != null && response.errno == 0 && response.mData != null) {
            if (response.mData.mIsLegal == 0) {
                isValid = true;
            }
            if (response.mData.mIsLegal == 1 && response.mData.mOrderStatus > 4) {
                isValid = true;
            }
        }
        return isValid;
    }
}
