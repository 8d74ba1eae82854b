/*
 * Fetches an order's details and, when they are valid, hands the order to the serving flow;
 * separately, it opens the page that matches an order's serving state. processOrderToServing
 * optionally shows a loading indicator, requests the details, and on a usable response calls the
 * caller's callback, sends a local broadcast, then passes the order and extras to the serving
 * flow. startByStatus picks the order screen, the safety page or the trip-end page from the
 * serving flags. Both entry points are static, and the class cannot be instantiated.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ActivityStackManager;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.callback.ServingCallback;
import com.didi.sdk.business.api.serving.model.ServingInfo;
import com.didi.sdk.business.core.sfc.api.SfcApi;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.callback.RetryCallback;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.util.StringUtils;

/**
 * @Description: 执行订单流转各环节处理
 */
public final class FlowServingOrderUtils {
    private static final String LOG_PREFIX = "FlowServingOrderUtils -> ";

    /**
     * 拉取订单详情，成功后将订单流转到服务中
     */
    public static void processOrderToServing(final String oid, final String orderId, final boolean showLoading, final Bundle extras, final ServingCallback callback) {
        // An empty oid fails at once: no loading indicator is shown and no request is made.
        if (StringUtils.isEmpty(oid)) {
            if (callback != null) {
                callback.onFailure();
            }
            Logger.getInstance().info(LOG_PREFIX, "processOrderToServing oid is null");
            return;
        }

        // The activity is captured once so that hideLoading dismisses the indicator on the same
        // activity that showLoading used.
        final FragmentActivity activity = ActivityStackManager.getInstance().getFragmentActivity();
        if (showLoading) {
            ApiNavigator.getInstance().showLoading(activity);
        }

        OrderServingManager.fetchOrderDetail(oid, orderId, new RetryCallback<OrderDetailResponse>(oid, orderId) {
            @Override
            public void onSuccess(OrderDetailResponse response) {
                // The indicator is hidden before any check, so failed responses also dismiss it.
                if (showLoading) {
                    ApiNavigator.getInstance().hideLoading(activity);
                }
                // Three checks in turn (null response, nonzero errno, missing current order) each
                // call onFailure and return, so no broadcast is sent and the serving flow never
                // sees the order.
                if (response == null) {
                    Logger.getInstance().warn(LOG_PREFIX + "response is null");
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
                if (response.errno != 0) {
                    Logger.getInstance().warn(LOG_PREFIX + "errno = " + response.errno);
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }
                if (response.mCurOrder == null) {
                    Logger.getInstance().warn(LOG_PREFIX + "current order of response is null");
                    if (callback != null) {
                        callback.onFailure();
                    }
                    return;
                }

                handleOrder(response.mCurOrder, extras);
            }

            // Order of steps: the callback hears of success first, then the broadcast goes out,
            // then the serving flow takes the order with the caller's extras unchanged.
            private void handleOrder(NOrderInfo orderInfo, Bundle extras) {
                if (callback != null) {
                    callback.onSuccess(orderInfo);
                }
                // 抢单成功发送广播
                sendGrabSuccessBroadcast(orderInfo.getOid(), null);
                ServingManager.getInstance().getServingFlow().handleOrder(orderInfo, extras);
            }
        });
    }

    /**
     * 发送拿到订单信息广播
     *
     * @param oid 订单id
     */
    private static void sendGrabSuccessBroadcast(String oid, Bundle bundle) {
        // The broadcast is local to the app and carries only the order id under "params_oid".
        Intent intent = new Intent("action_order_grab_success");
        intent.putExtra("params_oid", oid); //订单id
        LocalBroadcastManager.getInstance(DriverApplication.getContext()).sendBroadcast(intent);
    }

    /**
     * Private so that the class is used only through its static methods.
     */
    private FlowServingOrderUtils() {

    }

    /**
     * 根据服务状态启动对应页面
     */
    public static void goActivityByStatus(ServingInfo serviceInfo, Bundle extras) {
        Logger.getInstance().info(LOG_PREFIX + "goActivityByStatus with explicitStartTargetActivity.");
        startByStatus(serviceInfo, extras);
    }


    /**
     * servingInfo is dereferenced at once, so it must not be null; an order still in service opens
     * the order screen, otherwise the safety flag chooses between the safety page and the trip-end
     * page.
     */
    private static void startByStatus(ServingInfo servingInfo, Bundle extras) {
        Activity activity = ActivityStackManager.getInstance().getCurrentActivity();
        if (servingInfo.isOnServing()) {
            // When the recovery control is on, the oid, trip id and time are stored before the
            // timer starts.
            if(ServingRecoverControlApollo.INSTANCE.getServingRecoverControl()){
                ServingRecoverStore.INSTANCE.saveOid(servingInfo.getOid());
                ServingRecoverStore.INSTANCE.saveTripId(servingInfo.getTripId());
                // Time is stored in whole seconds; for example 12,345 ms becomes 12.
                ServingRecoverStore.INSTANCE.saveTime(System.currentTimeMillis() / 1000L);
                ServingRecoverTimer.INSTANCE.startTimer();
            }
            OrderServingActivity.start(activity, servingInfo.getOid(), extras);
        } else {
            if (servingInfo.isSafetyOn()) {
                SfcApi.getInstance().openSafetyPage(activity, servingInfo.getOrderId(), servingInfo.getOid());
            } else {
                TripEndActivity.start(activity, 1, servingInfo.getOid(), servingInfo.getOrderId());
            }
        }
    }

}
