package com.peltelin.driver.order_serving.modifydestination;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.didi.sdk.business.api.ColorResolver;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.api.serving.ServingCallbacks;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.model.ServingInfo;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.didi.sdk.foundation.tools.DialogUtils;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.peltelin.driver.order_serving.modifydestination.dispatcher.ModifyDestinationDispatcher;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.viewcontroller.ServingViewController;

import java.io.Serializable;

public class ModifyDestinationHelper {
    public static final String ACTION_REQUEST_MODIFY_DESTINATION = "action_request_modify_destination";
    public static final String ACTION_DESTINATION_MODIFIED_BY_PASSENGER = "action_destination_modified_by_passenger";

    public static final String EXTRA_DATA_MODEL = "dataModel";
    private static final String TAG = "ModifyDestinationHelper -> ";

    /**
     * Dispatch the modify destination reply
     *
     * @param response response
     */
    public static void dispatchReply(ModifyDestinationReplyResponse response) {
        // Only the dispatcher registered under this key receives replies; if none is found the
        // reply is dropped silently.
        ModifyDestinationDispatcher dispatcher = ModifyDestinationDispatcher.find(54);
        if (dispatcher != null) {
            dispatcher.onReply(response);
        }
    }

    /**
     * Send a broadcast to notify others that a modify destination request has been received.
     *
     * @param model Carry necessary information.
     */
    public static void sendRequest(RequestModifyDestinationModel model) {
        BroadcastUtil.sendBroadcast(
                ACTION_REQUEST_MODIFY_DESTINATION,
                intent -> fillRequestExtra(model, intent)
        );
    }

    private static Intent fillRequestExtra(RequestModifyDestinationModel model, Intent intent) {
        intent.putExtra(EXTRA_DATA_MODEL, model);
        return intent;
    }

    /**
     * Send a broadcast to notify others that passenger already modified the destination.
     *
     * @param model necessary information.
     */
    public static void sendResult(ModifyDestinationResultModel model) {
        BroadcastUtil.sendBroadcast(
                ACTION_DESTINATION_MODIFIED_BY_PASSENGER,
                intent -> fillResultExtra(model, intent)
        );
    }

    private static Intent fillResultExtra(ModifyDestinationResultModel model, Intent intent) {
        intent.putExtra(EXTRA_DATA_MODEL, model);
        return intent;
    }

    /**
     * The intent built here is never sent; only the log line in the callback has effect.
     */
    public static void logModifiedDestination(String oid) {
        Intent logIntent = new Intent();
        logIntent.putExtra("params_oid", oid);

        // The callback may arrive with no destination; then nothing is logged.
        ServingManager.getInstance().getOrderService().fetchOrderDetail(oid, false, null, new ServingCallbacks.Callback() {
            @Override
            public void onInfo(ServingInfo servingInfo) {
                if (servingInfo != null) {
                    MapServiceProvider.Poi poi = servingInfo.getDestinationPoi();
                    if (poi != null) {
                        Logger.getInstance().info("乘客修改目的地，收到push后请求dOrderDetail接口更新订单信息，当前order目的地名称：" + poi.name + "，经度（lng）：" + poi.longitude + "，纬度(lat)：" + poi.latitude);
                    }
                }
            }

            @Override
            public void onNoInfo() {

            }
        });
    }

    public static void registerReceiver(ModifyDestinationReceiver receiver) {
        IntentFilter modifyDestinationIntentFilter = new IntentFilter();
        modifyDestinationIntentFilter.addAction(ACTION_DESTINATION_MODIFIED_BY_PASSENGER);
        modifyDestinationIntentFilter.addAction(ACTION_REQUEST_MODIFY_DESTINATION);
        // Both actions go to one receiver, and onReceive tells them apart by action string.
        BroadcastUtil.registerToSystem(receiver, modifyDestinationIntentFilter);
    }

    public static void unregisterReceiver(ModifyDestinationReceiver receiver) {
        BroadcastUtil.unregisterFromSystem(receiver);
    }

    public static ModifyDestinationResultModel getResultModel(Intent intent) {
        // An instanceof check returns null for a missing or wrongly typed extra instead of
        // throwing.
        Serializable serializable = intent.getSerializableExtra(EXTRA_DATA_MODEL);
        if (serializable instanceof ModifyDestinationResultModel)
            return (ModifyDestinationResultModel) serializable;

        return null;
    }

    public static boolean isMapExpanded() {
        return ServingViewController.mapExpanded;
    }

    public abstract static class ModifyDestinationReceiver extends BroadcastReceiver {
        protected abstract void onModifyResult(ModifyDestinationResultModel resultModel);

        protected abstract void onRequestModify(RequestModifyDestinationModel requestModel);

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringUtils.isEmpty(action)) {
                return;
            }

            switch (action) {
                case ACTION_REQUEST_MODIFY_DESTINATION:
                    Logger.getInstance().debug(TAG + "onReceive ACTION_REQUEST_MODIFY_DESTINATION ");

                    // Unlike the result path, this cast throws ClassCastException if the extra has
                    // another type.
                    RequestModifyDestinationModel ModifyDestinationModel = (RequestModifyDestinationModel) intent
                            .getSerializableExtra(EXTRA_DATA_MODEL);
                    if (ModifyDestinationModel != null) {
                        // Events for orders not in the local cache are ignored, so stale or
                        // foreign pushes neither play speech nor call hooks.
                        if (ServingManager.getInstance().getOrderCache().getOrder(ModifyDestinationModel.oid) != null) {
                            preHandle(ModifyDestinationModel.tts, null);
                            onRequestModify(ModifyDestinationModel);
                        }
                    }
                    break;
                case ACTION_DESTINATION_MODIFIED_BY_PASSENGER:
                    Logger.getInstance().debug(TAG + "onReceive ACTION_RECEIVE_MODIFY_DESTINATION_RESULT ");
                    ModifyDestinationResultModel resultModel = ModifyDestinationHelper.getResultModel(intent);
                    if (resultModel != null) {
                        if (ServingManager.getInstance().getOrderCache().getOrder(resultModel.oid) != null) {
                            // preHandle runs first so dialogs are gone and speech is queued before
                            // the subclass reacts.
                            preHandle(resultModel.tts, resultModel.toast);
                            onModifyResult(resultModel);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        private static final long DELAY_MS = 300;
        /**
         * Static, so it is shared across all receiver instances; -1 means no resource is held.
         */
        private static int pendingToken = -1;

        private void preHandle(String tts, String toast) {
            Logger.getInstance().info(TAG + "preHandle " + tts);
            // Any open dialog is closed so the destination change is not hidden behind it.
            DialogUtils.dismissAll();

            // The previous token is released before a new one is acquired, so at most one is held
            // at a time.
            if (pendingToken != -1) {
                ColorResolver.getInstance().release(pendingToken);
                pendingToken = -1;
            }
            pendingToken = ColorResolver.getInstance().acquire(tts, 3);
            //可能会收到toast
            if (!TextUtils.isEmpty(toast)) {
                // The toast is delayed 300 ms so it shows after the dialogs are dismissed and
                // speech starts; null or empty toast shows nothing.
                Schedulers.executeDelayed(() -> showToast(toast), DELAY_MS);
            }
        }

        private static void showToast(String message) {
            ToastManager.getInstance().show(message);
        }
    }
}
