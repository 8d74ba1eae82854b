/*
 * Drives the destination-change card. A receiver, registered in onCreate and removed in onDestroy,
 * gets requests and results, shows the card and starts a countdown timer. The presenter then sends
 * the driver's reply to the server. requestModel holds the request being shown, task holds the
 * running timer, and pendingRequest holds the in-flight reply call, which blocks further replies.
 * While a reply is pending the timer is paused. On failure the timer resumes or the card is
 * dismissed, and on success the response is passed to ModifyDestinationHelper.dispatchReply.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.ToastManager;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.api.UpdateDestinationReplyApi;
import com.peltelin.driver.order_serving.modifydestination.timer.ModifyDestTimer;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.DriverTracker;

class ModifyDestinationPresenter extends IPresenter<ModifyDestinationViewInterface> implements ModifyDestTimer.TickListener {
    private static final String LOG_PREFIX = "ModifyDestinationPresenter -> ";

    private class ModifyDestinationMsgReceiver extends ModifyDestinationHelper.ModifyDestinationReceiver {

        @Override
        protected void onRequestModify(RequestModifyDestinationModel resultModel) {
            // Without a bound view the push is dropped, and nothing that is already showing is
            // dismissed.
            if (mView == null) {
                Logger.getInstance().info(LOG_PREFIX + "Failed to handle onRequestModify. (mView is null)");
                return;
            }
            // A new valid request replaces requestModel and restarts the countdown. An invalid
            // request, or one with no countdown, tears down the current card, timer and any
            // pending reply instead.
            if (resultModel.showTimeInSeconds > 0 && resultModel.isValid()) {
                requestModel = resultModel;
                DriverTracker.trackModifyDestinationShow(requestModel.oid);
                mView.showModifyDestination(requestModel);
                startTimer(requestModel.showTimeInSeconds);
                listener.onShow();
            }else {
                dismissAll();
            }
        }

        @Override
        protected void onModifyResult(ModifyDestinationResultModel resultModel) {
            if (mView == null) {
                Logger.getInstance().info(LOG_PREFIX + "Failed to handle onGetModifyResult. (mView is null)");
                return;
            }
            // Any result, whether accepted or not, closes the card. The model's contents are not
            // read here.
            dismissAll();
        }

        private void dismissAll(){
            // dismiss all
            cancelPendingRequest();
            hideLoading();
            cancelTimer();
            listener.onDismiss();
        }
    }

    private final ModifyDestinationView.Listener listener;

    private final ModifyDestinationMsgReceiver receiver = new ModifyDestinationMsgReceiver();
    private RequestModifyDestinationModel requestModel;
    private ModifyDestTimer task;
    /**
     * Handle returned by UpdateDestinationReplyApi.sendReply. A non-null value means a reply is in
     * flight and makes sendReply return early. Both callbacks clear it, and so does
     * cancelPendingRequest.
     */
    private Object pendingRequest;

    ModifyDestinationPresenter(Context context, ModifyDestinationView.Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ModifyDestinationHelper.register(receiver);
    }

    @Override
    protected void onDestroy() {
        ModifyDestinationHelper.unregister(receiver);
        cancelPendingRequest();
        cancelTimer();
        super.onDestroy();
    }

    private void startTimer(int showTimeInSeconds){
        // The previous timer is cancelled first, so two countdowns never tick into the same view.
        cancelTimer();
        task = new ModifyDestTimer(showTimeInSeconds, this);
        task.start();
    }

    private void cancelTimer() {
        if(task != null){
            task.cancel();
            task = null;
        }
    }

    private void pauseTask(){
        // Unlike cancelTimer, this keeps the timer object, so resumeTask can call start on the
        // same timer.
        if(task != null)task.stop();
    }

    private void resumeTask(){
        if(task != null)task.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds: 19999 ms shows 19, and 999 ms gives 0,
        // which takes the timeout branch.
        int time = (int) (millisUntilFinished / 1000);
        if (time > 0) {
            mView.updateCountDown(time);
        } else {
            mView.updateCountDown(0);
            // When the countdown runs out, a reply with status 1 and type 2 is sent. If that reply
            // fails, the card is dismissed instead of the timer resuming.
            sendReply(1, 2);
        }
    }

    void sendReply(int status, int type) {
        if (pendingRequest != null) {
            Logger.getInstance().info(LOG_PREFIX + "Cancel sendReply. (requesting)");
            return;
        }
        if (requestModel == null) {
            Logger.getInstance().info(LOG_PREFIX + "Cancel sendReply. (empty mReqModifyModel)");
            return;
        }
        NOrderInfo model = OrderCache.getInstance().getCurrentOrder();
        // Sends only when the request is for the current order and that order is valid. With no
        // cached order nothing is sent.
        if (model != null && TextUtils.equals(requestModel.oid, model.mOrderId) && model.isValid()) {
            showLoading();
            // Loading is shown and the timer paused before the call, so the countdown does not run
            // out while the reply is pending.
            pauseTask();
            pendingRequest = new UpdateDestinationReplyApi().sendReply(requestModel.oid, requestModel.updateId, status, type, new ReplyCallback() {
                @Override
                public void onSuccess(ModifyDestinationReplyResponse response) {
                    Logger.getInstance().info(LOG_PREFIX + "onUpdateDestinationReplySuccess " + response);
                    pendingRequest = null;
                    hideLoading();
                    // On success the spinner is hidden but the timer is not resumed. Further
                    // handling goes through the helper.
                    ModifyDestinationHelper.dispatchReply(response);
                }

                @Override
                public void onFail(ModifyDestinationReplyResponse response) {
                    Logger.getInstance().info(LOG_PREFIX + "onUpdateDestinationReplyFail " + response);
                    pendingRequest = null;
                    hideLoading();
                    // Shows the server's errmsg when it has one, and the local network-error
                    // string otherwise. Transport errors arrive here with a null response.
                    ToastManager.getInstance().showToast(
                            response != null && !TextUtil.isEmpty(response.errmsg) ?
                                    response.errmsg :
                                    mContext.getString(R.string.hh_main_driver_sdk_local_err_network)
                    );
                    // Type 2 is the timeout reply, so a failed timeout closes the card. A failed
                    // button reply resumes the countdown, so the driver can answer again.
                    if(type == 2){
                        listener.onDismiss();
                    }else {
                        resumeTask();
                    }
                }
            });
        } else {
            Logger.getInstance().info(LOG_PREFIX + "Cancel sendReply. (illegal order)");
        }
    }

    private void cancelPendingRequest(){
        if (pendingRequest != null) {
            // Cancels through a new API instance, using the stored handle.
            new UpdateDestinationReplyApi().cancel(pendingRequest);
            pendingRequest = null;
        }
    }

    private void showLoading() {
        if(mView != null){
            mView.showLoading();
        }
    }

    private void hideLoading() {
        if(mView != null){
            mView.hideLoading();
        }
    }

    public void onAccept() {
        // Accept sends status 2 with type 1. The click is tracked even when sendReply returned
        // early.
        sendReply(2, 1);
        DriverTracker.trackChangeDestAcceptClick(requestModel != null ? requestModel.oid : null);
    }

    public void onReject() {
        // Reject sends status 1 with type 1, the same status the timeout uses but with button type
        // 1.
        sendReply(1, 1);
        DriverTracker.trackChangeDestAgreeClick(requestModel != null ? requestModel.oid : null);
    }

    /**
     * Adapts NetCallback to onSuccess and onFail. Success requires a non-null response with errno
     * 0 and non-null data. Every other outcome, including transport errors, goes to onFail.
     */
    abstract static class ReplyCallback implements NetCallback<ModifyDestinationReplyResponse> {
        @Override
        public void onReceiveResponse(String url, ModifyDestinationReplyResponse response) {
            handleResponse(url, response);
        }

        @Override
        public void onReceiveError(String url, BaseNetResponse error) {
            // The error body is dropped and null is passed on, so onFail falls back to the local
            // network message.
            onFail(null);
        }

        public void handleResponse(String url, ModifyDestinationReplyResponse response) {
            if (response != null && response.errno == 0 && response.data != null) {
                onSuccess(response);
            } else {
                onFail(response);
            }
        }

        abstract void onSuccess(ModifyDestinationReplyResponse message);

        abstract void onFail(ModifyDestinationReplyResponse message);
    }
}
