/*
 * Routes destination-change messages through broadcasts and one receiver type. handleRequestModify
 * records the pending order id and broadcasts a request, and notifyModifyResult broadcasts a
 * passenger result; both put their model under EXTRA_DATA_MODEL. A ModifyDestinationReceiver
 * subclass is registered for both actions. Its onReceive checks that the order is in OrderCache,
 * runs preHandle, then calls the matching abstract hook. handleRequestModify, isModifying and
 * clearPendingRequest share the static pendingRequestOid. dispatchReply passes driver replies to a
 * parser, and logModifiedDestination fetches the order detail only to log the new destination.
 */
package com.peltelin.driver.order_serving.modifydestination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.DialogManager;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.modifydestination.parser.BaseModifyDestMsgParser;
import com.peltelin.driver.order_serving.OrderServingManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.viewcontroller.ServingViewController;

import java.io.Serializable;

public class ModifyDestinationHelper {
    public static final String ACTION_REQUEST_MODIFY_DESTINATION = "action_request_modify_destination";
    public static final String ACTION_DESTINATION_MODIFIED_BY_PASSENGER = "action_destination_modified_by_passenger";

    /**
     * Both actions use this same extra key, so the receiver relies on the action string to know
     * which model type the extra holds.
     */
    public static final String EXTRA_DATA_MODEL = "dataModel";
    private static final String TAG = "ModifyDestinationHelper -> ";

    /**
     * Dispatch the modify destination reply
     *
     * @param response response
     */
    public static void dispatchReply(ModifyDestinationReplyResponse response) {
        // Only the parser of the result push (type 54) handles replies.
        BaseModifyDestMsgParser dispatcher = BaseModifyDestMsgParser.createParser(54);
        // If createParser returns null, the reply is dropped without any notice.
        if (dispatcher != null) {
            dispatcher.handleReplySucceed(response);
        }
    }

    /**
     * Send a broadcast to notify others that a modify destination request has been received.
     *
     * @param model Carry necessary information.
     */
    public static void handleRequestModify(RequestModifyDestinationModel model) {
        // This is set before broadcasting and stays set until clearPendingRequest is called with
        // the same oid. A newer request overwrites the id of an older one.
        pendingRequestOid = model.oid;
        BroadcastUtil.sendBroadcastWithIntent(
                ACTION_REQUEST_MODIFY_DESTINATION,
                intent -> fillRequestExtra(model, intent)
        );
    }

    /**
     * Puts the model on the intent and returns that same intent; the receiver reads it back with
     * getSerializableExtra.
     */
    private static Intent fillRequestExtra(RequestModifyDestinationModel model, Intent intent) {
        intent.putExtra(EXTRA_DATA_MODEL, model);
        return intent;
    }

    /**
     * Send a broadcast to notify others that passenger already modified the destination.
     *
     * @param model necessary information.
     */
    public static void notifyModifyResult(ModifyDestinationResultModel model) {
        BroadcastUtil.sendBroadcastWithIntent(
                ACTION_DESTINATION_MODIFIED_BY_PASSENGER,
                intent -> fillResultExtra(model, intent)
        );
    }

    private static Intent fillResultExtra(ModifyDestinationResultModel model, Intent intent) {
        intent.putExtra(EXTRA_DATA_MODEL, model);
        return intent;
    }

    /**
     * Fetches the order detail for oid and logs the refreshed destination name and coordinates; a
     * network error is ignored, so this method has no effect beyond the log line.
     */
    public static void logModifiedDestination(String oid) {
        Intent logIntent = new Intent();
        logIntent.putExtra("params_oid", oid);

        // The callback may arrive with no order; then nothing is logged.
        OrderServingManager.fetchOrderDetail(oid, null, new NetCallback<OrderDetailResponse>() {
            @Override
            public void onReceiveResponse(String url, OrderDetailResponse response) {
                NOrderInfo poi = response != null ? response.mCurOrder : null;
                if (poi != null) {
                    Logger.getInstance().info("乘客修改目的地，收到push后请求dOrderDetail接口更新订单信息，当前order目的地名称：" + poi.mToAddr + "，经度（lng）：" + poi.mToLng + "，纬度(lat)：" + poi.mToLat);
                }
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse error) {

            }
        });
    }

    /** The order whose destination change request waits for the driver's reply, else null. */
    private static String pendingRequestOid;

    /**
     * This is not tied to any order; it is true whenever some request is still pending.
     */
    public static boolean isModifying() {
        return pendingRequestOid != null;
    }

    public static void clearPendingRequest(String oid) {
        // TextUtils.equals accepts null. A mismatched id leaves the pending request in place: if
        // "A" is pending, clearPendingRequest("B") keeps "A".
        if (TextUtils.equals(oid, pendingRequestOid)) {
            pendingRequestOid = null;
        }
    }

    public static void register(ModifyDestinationReceiver receiver) {
        IntentFilter modifyDestinationIntentFilter = new IntentFilter();
        modifyDestinationIntentFilter.addAction(ACTION_DESTINATION_MODIFIED_BY_PASSENGER);
        modifyDestinationIntentFilter.addAction(ACTION_REQUEST_MODIFY_DESTINATION);
        // Both actions go to one receiver, and onReceive tells them apart by action string; the
        // actions are sent in the process, so the receiver listens there.
        BroadcastUtil.INSTANCE.registerToLocal(receiver, modifyDestinationIntentFilter);
    }

    public static void unregister(ModifyDestinationReceiver receiver) {
        BroadcastUtil.INSTANCE.unregisterFromLocal(receiver);
    }

    /**
     * Returns null when the extra is missing or has another type, for example when the intent is a
     * request that carries a RequestModifyDestinationModel.
     */
    public static ModifyDestinationResultModel parseResult(Intent intent) {
        Serializable serializable = intent.getSerializableExtra(EXTRA_DATA_MODEL);
        if (serializable instanceof ModifyDestinationResultModel)
            return (ModifyDestinationResultModel) serializable;

        return null;
    }

    /**
     * Reads a static flag owned by ServingViewController.
     */
    public static boolean isMapExpanded() {
        return ServingViewController.mapExpanded;
    }

    /**
     * Subclasses supply only the two hooks. Because onReceive is final, the action check, the
     * order check and preHandle always run before either hook.
     */
    public abstract static class ModifyDestinationReceiver extends BroadcastReceiver {
        protected abstract void onModifyResult(ModifyDestinationResultModel resultModel);

        protected abstract void onRequestModify(RequestModifyDestinationModel requestModel);

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // An intent with a null or empty action is ignored.
            if (StringUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case ACTION_REQUEST_MODIFY_DESTINATION:
                    Logger.getInstance().debug(TAG + "onReceive ACTION_REQUEST_MODIFY_DESTINATION ");

                    RequestModifyDestinationModel ModifyDestinationModel = (RequestModifyDestinationModel) intent
                            .getSerializableExtra(EXTRA_DATA_MODEL);
                    if (ModifyDestinationModel != null) {
                        // The event is handled only if the order is still in OrderCache. Otherwise
                        // neither preHandle nor the hook runs.
                        if (OrderCache.getInstance().getOrderById(ModifyDestinationModel.oid) != null) {
                            // A request carries no toast, so only its tts is passed on.
                            preHandle(ModifyDestinationModel.tts, null);
                            onRequestModify(ModifyDestinationModel);
                        }
                    }
                    break;
                case ACTION_DESTINATION_MODIFIED_BY_PASSENGER:
                    Logger.getInstance().debug(TAG + "onReceive ACTION_RECEIVE_MODIFY_DESTINATION_RESULT ");
                    // parseResult yields null for a wrong or missing extra, and the null check
                    // below then skips the event.
                    ModifyDestinationResultModel resultModel = ModifyDestinationHelper.parseResult(intent);
                    if (resultModel != null) {
                        if (OrderCache.getInstance().getOrderById(resultModel.oid) != null) {
                            preHandle(resultModel.tts, resultModel.toast);
                            onModifyResult(resultModel);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Delay before the optional toast is shown, in milliseconds.
         */
        private static final long DELAY_MS = 300;
        /**
         * Static, so all receiver instances share one token; -1 means no token is held.
         */
        private static int pendingToken = -1;

        private void preHandle(String tts, String toast) {
            Logger.getInstance().info(TAG + "preHandle " + tts);
            // Whatever dialog DialogManager is showing is closed before the hook runs.
            DialogManager.getInstance().dismissDialog();

            // The previous token is released before a new one is acquired, so at most one is held.
            // For example, a second event in quick succession releases the first event's token
            // before acquiring its own.
            if (pendingToken != -1) {
                ColorResolver.getInstance().release(pendingToken);
                pendingToken = -1;
            }
            // The returned token is kept until the next preHandle call releases it.
            pendingToken = ColorResolver.getInstance().acquire(tts, 3);
            //可能会收到toast
            if (!TextUtils.isEmpty(toast)) {
                // A null or empty toast is skipped. Otherwise the toast is posted to show after
                // DELAY_MS.
                Schedulers.postDelayed(() -> showToast(toast), DELAY_MS);
            }
        }

        private static void showToast(String message) {
            ToastManager.getInstance().show(message);
        }
    }
}
