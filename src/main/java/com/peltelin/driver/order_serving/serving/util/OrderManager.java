/*
 * Static helpers for the serving state and order dialogs. startServing and stopIfNoOrder switch
 * the process-wide serving flag together with the daemon_service preference and the charging order
 * id, and both reschedule ApiScheduler with 1000L. stopIfNoOrder only acts once OrderCache has no
 * available order. handleStatusError drops a failed order from the cache and, once the user
 * answers a dialog, broadcasts action_order_status_error. showLoading and dismissDialog open and
 * close the loading dialog around requests such as EndChargeHandler's.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.ApiScheduler;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.locationreport.api.LocationReportService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.ActivityUtils;
import com.peltelin.driver.R;
import com.peltelin.driver.app.DriverApp;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.StringUtils;
import com.peltelin.driver.util.ToastUtil2;

public final class OrderManager {
    /** 加载对话框超时参数 */
    private static final int DEFAULT_TIMEOUT = 25;

    /**
     * Process-wide; set by startServing and cleared only by stopIfNoOrder.
     */
    private static boolean serving;

    public static boolean isServing() {
        return serving;
    }

    /**
     * 处理基础的订单异常错误
     */
    public static void handleStatusError(final Activity context, BaseNetResponse response,
            final String currentOrderId) {
        // An id that is no longer cached does nothing, so a second error for an already removed
        // order shows no dialog and sends no broadcast.
        final NOrderInfo order = OrderCache.getInstance().getOrderById(currentOrderId);
        if (order != null) {
            // Removed before the dialog is shown, so the order leaves the cache whatever the user
            // does with the dialog.
            OrderCache.getInstance().removeOrder(order.mOrderId, false);
            Logger.getInstance().info("order status error , cur=" + order.mStatus);
            try {
                final String orderId = order.mOrderId;
                ApiNavigator.getInstance().showDialog(context, new DialogServiceProvider.DialogInfo.Builder()
                                .setMessage(response.errmsg)
                                .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                    .setStyle(1)
                                    .setDismissOnClick(true)
                                    .setText(context.getString(R.string.hh_main_driver_sdk_i_know))
                                    .build())
                                .build(),
                        new DialogServiceProvider.Callback<Object>() {
                            @Override
                            public void onResult(final String tag, Object result, String extra) {
                                if (!StringUtils.isEmpty(orderId)
                                        && !orderId.equals(order.mOrderId)) {
                                    return;
                                }

                                sendStatusErrorBroadcast(order.mOrderId);
                            }
                        });
            } catch (Exception e) {
                // If the dialog cannot be shown, this falls back to a toast and broadcasts at
                // once, so listeners still learn of the error.
                ToastUtil2.showToast(response.errmsg);
                sendStatusErrorBroadcast(order.mOrderId);
            }
        }
    }

    private static void sendStatusErrorBroadcast(String corderId){
        Intent b = new Intent("action_order_status_error");
        b.putExtra("params_oid", corderId);
        // sendBroadcastSync runs the receivers before returning, unlike the asynchronous
        // sendBroadcast used for the other actions.
        LocalBroadcastManager.getInstance(DriverApp.getContext()).sendBroadcastSync(b);
    }

    public static void startServing(NOrderInfo order) {
        // A null order still starts serving and the scheduler, but leaves the stored charging id
        // unchanged.
        serving = true;
        LocationReportService.getInstance().refresh();

        ServingPreferenceStore.getInstance()
                .putBoolean("daemon_service", true);
        ApiScheduler.getInstance().schedule(1000L);

        if (order != null) {
            String status = ">>>  status=" + order.mStatus;
            Logger.getInstance().info(status);
            ServingPreferenceStore.getInstance().setChargingOid(order.mOrderId);
        }
    }

    // 缓存中已无可用订单时结束服务状态
    public static void stopIfNoOrder(){
        String fFirstOid = OrderCache.getInstance().findAvailableOrderId();
        // A null result means the cache holds no available order. Any non-null id keeps the flag,
        // preference and charging id as they are.
        if (fFirstOid == null) {
            ServingPreferenceStore.getInstance().putBoolean(
                    "daemon_service", false);
            ServingPreferenceStore.getInstance().setChargingOid(null);
            serving = false;

            ApiScheduler.getInstance().schedule(1000L);
        }
    }

    public static void notifyOrderChanged(String oid) {
        // Empty ids are dropped; any other id is sent asynchronously as
        // action_order_status_delete.
        if (StringUtils.isEmpty(oid)) {
            return;
        }

        Logger.getInstance().debug("OrderManager: notifyOrderChanged " + oid);
        Intent intent = new Intent("action_order_status_delete");
        intent.putExtra("params_oid", oid);
        LocalBroadcastManager.getInstance(DriverApp.getContext()).sendBroadcast(intent);
    }

    public static void showErrorDialog(final String errmsg, final Activity activity) {
        // A destroyed activity gets no dialog, whereas showLoading only checks for null.
        if (ActivityUtils.isDestroyed(activity)) {
            return;
        }
        ApiNavigator.getInstance().showDialog(activity, new DialogServiceProvider.DialogInfo.Builder()
                        .setMessage(errmsg)
                        .setButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                            .setStyle(1)
                            .setDismissOnClick(true)
                            .setText(activity.getString(R.string.confirm))
                            .build())
                        .build());
    }

    public static void showLoading(final Activity activity) {
        if (activity != null) {
            // Opens ApiNavigator's loading dialog with DEFAULT_TIMEOUT; dismissDialog closes it
            // without checking whether one is open.
            ApiNavigator.getInstance().showDialog(activity,
                    null, false, DEFAULT_TIMEOUT, null);
        }
    }

    public static void dismissDialog() {
        ApiNavigator.getInstance().dismiss();
    }

    private OrderManager() {
    }
}
