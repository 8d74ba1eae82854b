/*
 * Claims a broadcast order and then follows up until the outcome is known.
 * handleBroadOrderReceived sends a strive request whose reply goes to PullOrderRequestCallback. An
 * error, a null reply or errno 15011 schedules StriveStatusTask three seconds later; it sends a
 * status query, and QueryStriveStatusCallback either reports the order, polls again or reports the
 * result. Every callback and the task first check orderCache.isStriveDone(), so late replies are
 * dropped once the order is settled. The two handle fields track in-flight requests, and stop()
 * removes pending tasks and cancels those requests.
 */
package com.didi.sdk.business.core.broadorder;

import android.content.res.Resources;
import android.text.TextUtils;

import com.didi.sdk.business.api.ActivityProvider;
import com.didi.sdk.business.api.ApiNavigator;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo;
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo;
import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.config.PullConfig;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderPullResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.OrderCache;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.carstatus.api.OnlineStateService;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;

class BroadOrderPuller {

    private static final String LOG_PREFIX = "BroadOrderPuller -> ";

    /**
     * Shared with the caller. isStriveDone() gates every callback, getOrder() supplies the order
     * for status queries, and acceptOrder() decides whether a pulled order reaches the listener.
     */
    private final OrderCache orderCache;
    private final Listener listener;

    private final PullOrderRequestCallback pullCallback = new PullOrderRequestCallback();
    /**
     * One instance is reused for every post, so the single removeCallbacks call in stop() clears
     * all of its pending runs.
     */
    private final StriveStatusTask striveStatusTask = new StriveStatusTask();
    /**
     * Runs doNothing, so when it fires nothing happens; stop() still removes it.
     */
    private final Runnable timeoutTask = () -> doNothing();

    /**
     * Handles returned by BroadOrderApi. They are cleared only by cancelRequests(), not when a
     * reply arrives.
     */
    private Object striveHandle;
    private Object striveQueryHandle;

    interface Listener {
        void onOrderPulled(BroadOrderPuller puller, BroadOrder broadOrder);

        void onStriveResult(BroadOrderPuller puller, BroadOrderStriveResult striveResult);

        void onCancel();
    }

    BroadOrderPuller(OrderCache orderCache, Listener listener) {
        this.orderCache = orderCache;
        this.listener = listener;
    }

    /**
     * broadOrder must be non-null. A long-wait order schedules the timeout at 15000 ms; any other
     * order uses PullConfig.getInterval().
     */
    void handleBroadOrderReceived(BroadOrder broadOrder) {
        log(LOG_PREFIX + "handleBroadOrderReceived -> start pull order " + broadOrder.mOid);
        striveHandle = BroadOrderApi.striveOrder(broadOrder, pullCallback);
        if (broadOrder.isLongWait()) {
            Schedulers.postDelayed(timeoutTask, 15000L);
        } else {
            Schedulers.postDelayed(timeoutTask, PullConfig.getInterval());
        }
    }

    /**
     * Pending tasks are removed before the requests are cancelled, so a queued StriveStatusTask
     * cannot start a new query after stop().
     */
    void stop() {
        Schedulers.removeCallbacks(striveStatusTask);
        Schedulers.removeCallbacks(timeoutTask);
        cancelRequests();
    }

    // The puller's start, state and stop under the names the manager calls.
    void start(BroadOrder broadOrder) {
        handleBroadOrderReceived(broadOrder);
    }

    boolean isPulling() {
        return hasActiveRequest();
    }

    void reset() {
        stop();
    }

    /**
     * Because handles are cleared only by cancelRequests(), this stays true after a reply arrives,
     * until stop() or the next status task runs.
     */
    boolean hasActiveRequest() {
        return striveHandle != null || striveQueryHandle != null;
    }

    //<editor-fold desc="PullOrderRequestCallback">

    private class PullOrderRequestCallback implements NetCallback {

        @Override
        public void onReceiveResponse(String phone, Object object) {
            // Assumes the payload is a BroadOrderPullResponse; any other type throws
            // ClassCastException.
            handleResponse(phone, (BroadOrderPullResponse)object);
        }

        @Override
        public void onReceiveError(String phone, BaseNetResponse netResponse) {
            if (orderCache.isStriveDone()) {
                log(LOG_PREFIX
                        + "PullOrderRequestCallback onReceiveError -> cancel queryStriveStatus. (empty order cache || there is broadorder result)");
                return;
            }
            // No retry count is kept, so the status query keeps being scheduled while
            // isStriveDone() stays false.
            Schedulers.postDelayed(striveStatusTask, 3000L);
        }

        public void handleResponse(String phone, BroadOrderPullResponse response) {
            if (orderCache.isStriveDone()) {
                log(LOG_PREFIX
                        + "PullOrderRequestCallback onReceiveResponse -> cancel handle. (empty order cache || there is broadorder result)");
                return;
            }
            // A null reply is treated like a network error and falls back to polling the strive
            // status.
            if (response != null) {
                handlePullResult(response);
            } else {
                Schedulers.postDelayed(striveStatusTask, 3000L);
            }
        }

        private void handlePullResult(BroadOrderPullResponse pullResponse) {
            // errno 0 hands the order to the main thread; 15011 polls again in 3 s; 15100 shows
            // the notice, ends the online state with a dialog, and reports a null result; 15101
            // ends the online state without a dialog; any other code only logs and reports a null
            // result.
            switch (pullResponse.errno) {
                case 0:
                    Schedulers.postToMainThread(() -> dispatchOrder(pullResponse));
                    break;
                case 15011:
                    Schedulers.postDelayed(striveStatusTask, 3000L);
                    break;
                case 15100:
                    BroadOrderNoticeLayout.show(pullResponse);
                    Schedulers.postToMainThread(() -> updateOnlineStateAndShowDialog(pullResponse));
                    // The listener is notified on the callback's thread right away, while the
                    // end-off work posted above runs later on the main thread.
                    listener.onStriveResult(BroadOrderPuller.this, null);
                    break;
                case 15101:
                    Schedulers.postToMainThread(() -> updateOnlineState(pullResponse));
                    listener.onStriveResult(BroadOrderPuller.this, null);
                    break;
                default:
                    log(LOG_PREFIX + "handlePullResult unknown err code: " + pullResponse.errno);
                    listener.onStriveResult(BroadOrderPuller.this, null);
                    break;
            }
        }

        private void dispatchOrder(BroadOrderPullResponse response) {
            // When acceptOrder rejects the order, the listener gets a null strive result instead
            // of the order.
            if (orderCache.acceptOrder(response.mBroadOrder)) {
                listener.onOrderPulled(BroadOrderPuller.this, response.mBroadOrder);
            } else {
                listener.onStriveResult(BroadOrderPuller.this, null);
            }
        }

        private void updateOnlineState(BroadOrderPullResponse pullResponse) {
            OnlineStateService.getInstance().execute(
                    OnlineStateBusinessServiceProvider.Request.getEndOffRequest().setReason(pullResponse.mEndOffScene));
        }

        private void updateOnlineStateAndShowDialog(BroadOrderPullResponse pullResponse) {
            // Passes showDialog false to the service and then shows this class's own dialog with
            // showEndOffDialog.
            OnlineStateService.getInstance().execute(OnlineStateBusinessServiceProvider.Request.getEndOffRequest()
                    .setReason(pullResponse.mEndOffScene).setShowDialog(false));
            showEndOffDialog(pullResponse);
        }

        private void showEndOffDialog(BroadOrderPullResponse pullResponse) {
            // If the server sent no dialog, one is built from errmsg, or from the default text
            // when errmsg is empty. It is stored back into the response, so a later call reuses
            // it. Needs a current activity.
            if (pullResponse.mInterceptPageInfo == null) {
                Resources resources = ActivityProvider.getInstance()
                        .getActivity().getResources();
                String content = !TextUtils.isEmpty(pullResponse.errmsg) ? pullResponse.errmsg
                        : resources.getString(R.string.hh_broadorder_end_off_default_content);
                DialogInfo dialogInfo = new DialogInfo.Builder()
                        .setTitle(resources.getString(R.string.hh_broadorder_end_off_notice))
                        .setMessage(content).setSubMessage(content)
                        .setButton(new DialogButtonInfo.Builder()
                                .setText(resources.getString(R.string.i_know)).setHighlight(true)
                                .setType(2).build())
                        .build();
                pullResponse.mInterceptPageInfo = dialogInfo;
            }
            DialogInfo dialogInfo = pullResponse.mInterceptPageInfo;
            ApiNavigator.getInstance().show(ActivityProvider.getInstance().getFragmentManager(),
                    dialogInfo);
        }
    }

    //</editor-fold>

    //<editor-fold desc="QueryStriveStatusCallback">

    private class QueryStriveStatusCallback implements NetCallback {

        @Override
        public void onReceiveResponse(String phone, Object object) {
            // The status reply is a raw string, parsed below by BroadOrderStriveResult.parse.
            handleResponse(phone, (String)object);
        }

        @Override
        public void onReceiveError(String phone, BaseNetResponse netResponse) {
            if (orderCache.isStriveDone()) {
                log(LOG_PREFIX
                        + "QueryStriveStatusCallback onReceiveError -> cancel queryStriveStatus. (empty order cache || there is broadorder result)");
                return;
            }
            Schedulers.postDelayed(striveStatusTask, 3000L);
        }

        public void handleResponse(String phone, String result) {
            if (orderCache.isStriveDone()) {
                log(LOG_PREFIX
                        + "cancel handle QueryStriveStatusCallback response. (empty order cache || there is broadorder result)");
                return;
            }
            log(LOG_PREFIX + "QueryStriveStatusCallback onReceiveResponse");
            BroadOrderStriveResult striveResult = BroadOrderStriveResult.parse(result);
            // errno 0 reports the cached order, not one from this reply. 15011 polls again in 3 s.
            // Any other code forwards the parsed result object.
            switch (striveResult.errno) {
                case 0:
                    listener.onOrderPulled(BroadOrderPuller.this, orderCache.getOrder());
                    break;
                case 15011:
                    Schedulers.postDelayed(striveStatusTask, 3000L);
                    break;
                default:
                    listener.onStriveResult(BroadOrderPuller.this, striveResult);
                    break;
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="StriveStatusTask">

    private class StriveStatusTask implements Runnable {

        private final QueryStriveStatusCallback queryCallback = new QueryStriveStatusCallback();

        @Override
        public void run() {
            // Stops the polling chain once the cache reports the strive settled.
            if (orderCache.isStriveDone()) {
                log(LOG_PREFIX
                        + "cancel queryStriveStatus. (empty order cache || there is broadorder result)");
                return;
            }
            log(LOG_PREFIX + "StriveStatusTask run");
            // Cancels any earlier strive or query first, so at most one request is outstanding
            // when the new handle is stored.
            cancelRequests();

            BroadOrder broadOrder = orderCache.getOrder();
            striveQueryHandle = BroadOrderApi.queryStrive(broadOrder, queryCallback);

            // Only long-wait orders get a timeout here, at 15000 ms.
            if (broadOrder.isLongWait()) {
                Schedulers.postDelayed(timeoutTask, 15000L);
            }
        }
    }

    //</editor-fold>

    private void cancelRequests() {
        // Each handle is set to null after cancel, so hasActiveRequest() turns false and a repeat
        // call does nothing.
        if (striveHandle != null) {
            BroadOrderApi.cancel(striveHandle);
            striveHandle = null;
        }
        if (striveQueryHandle != null) {
            BroadOrderApi.cancel(striveQueryHandle);
            striveQueryHandle = null;
        }
    }

    private static void doNothing() {
        // Do nothing
    }

    private static void log(String msg) {
        Logger.getInstance().debug(msg);
    }
}
