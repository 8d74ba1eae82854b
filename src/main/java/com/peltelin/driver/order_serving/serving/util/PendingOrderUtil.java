/*
 * Checks the server for an order the driver still has running and restores it. checkPendingOrder
 * sets the shared checking flag and fetches the running order. If an order is found, it starts
 * recovery through the serving order service, passes the id to the callback and broadcasts 1 on a
 * local action. No order broadcasts 0, and a failure broadcasts -1. Network errors re-enter
 * checkPendingOrder with the same callback while RETRY_MANAGER allows it. checking stays true
 * until the outcome is known; for a found order that means until recovery reports success or
 * failure.
 */
package com.peltelin.driver.order_serving.serving.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.serving.ServingApi;
import com.didi.sdk.business.api.serving.ServingService;
import com.didi.sdk.business.api.serving.model.OrderModel;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.app.DriverApplication;
import com.peltelin.driver.order_serving.serving.model.NRunningOrderResponse;
import com.peltelin.driver.order_serving.serving.request.OrderRequester;
import com.peltelin.driver.util.StringUtils;

/**
 * 拉取是否有进行中的订单的工具类
 */
public final class PendingOrderUtil {

    private static final String TAG = "PendingOrderUtil";
    /**
     * Retry count is persisted under this name and key, so it survives across calls; it is reset
     * when a response arrives or when retries run out.
     */
    private static final ReqRetryManager RETRY_MANAGER = new ReqRetryManager("hhdriver_running_order_recover_retry", "retry_times");
    /**
     * Static, so all checks share it; it is set at each start and cleared on each final path,
     * including the recovery callbacks.
     */
    private static boolean checking = false;
    public interface PendingOrderCallback {
        void onOrderFound(String orderId);
        void onNoOrder();
        void onError();
    }

    public static boolean isChecking() {
        return checking;
    }

    public static void checkPendingOrder(final PendingOrderCallback callback) {
        checking = true;
        Logger.getInstance().info(TAG, "checkPendingOrder");
        new OrderRequester().getRunningOrder(new NetCallback<NRunningOrderResponse>() {
            @Override
            public void onReceiveResponse(String s, NRunningOrderResponse response) {
                // Any reply that arrives resets the retry count, even a failed one. Only
                // onReceiveError retries, so a non-zero errno or a null response goes straight to
                // onError.
                RETRY_MANAGER.retryFinish();
                if (response != null && response.errno == 0) {
                    if (response.mData != null && !StringUtils.isEmpty(response.mData.oid)) {
                        // 有订单
                        recoverOrder(response.mData.oid, response.mData.travelId);
                        if (callback != null) {
                            callback.onOrderFound(response.mData.oid);
                        }
                        sendResult(1);
                    } else {
                        // 没订单
                        checking = false;
                        if (callback != null) {
                            callback.onNoOrder();
                        }
                        sendResult(0);
                    }
                } else {
                    // 接口失败
                    checking = false;
                    if (callback != null) {
                        callback.onError();
                    }
                    sendResult(-1);
                }
            }

            @Override
            public void onReceiveError(String s, BaseNetResponse baseNetResponse) {
                // While retrying, the callback and broadcast are held back, so the caller hears
                // only the final outcome; the next request is issued at once, with no delay.
                if (RETRY_MANAGER.needRetry()) {
                    RETRY_MANAGER.retry();
                    Logger.getInstance().info(TAG, "checkPendingOrder retry start");
                    checkPendingOrder(callback);
                } else {
                    Logger.getInstance().info(TAG, "checkPendingOrder retry finish");
                    RETRY_MANAGER.retryFinish();
                    checking = false;
                    if (callback != null) {
                        callback.onError();
                    }
                    sendResult(-1);
                }
            }
        });
    }

    /**
     * The codes are 1 for an order found, 0 for no order and -1 for failure, sent under
     * param_running_order_result.
     */
    private static void sendResult(int result) {
        Intent intent = new Intent("action_running_order_result");
        intent.putExtra("param_running_order_result", result);
        LocalBroadcastManager.getInstance(DriverApplication.getInstance().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * With an empty id, checking is cleared at once; otherwise either recovery callback clears it.
     */
    private static void recoverOrder(String orderId, String travelId) {
        if (!StringUtils.isEmpty(orderId)) {
            ServingApi.getInstance().getOrderService().recoverOrder(orderId, travelId, true, new ServingService.RecoverCallback() {
                @Override
                public void onSuccess(OrderModel model) {
                    checking = false;
                }

                @Override
                public void onFailure() {
                    checking = false;
                }
            });
        } else {
            checking = false;
        }
    }


    private PendingOrderUtil() {
    }


}
