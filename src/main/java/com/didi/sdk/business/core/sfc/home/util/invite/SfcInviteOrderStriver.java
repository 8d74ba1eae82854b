/*
 * Runs one invite-order strive attempt and reports its outcome through Callback. start sends the
 * first request, whose reply goes through StatusRequestCallback into
 * StatusListener.handleResponse. That method turns the errno into a result code and either
 * notifies the callback or, on WAIT or a network error, posts queryStatusTask to ask again three
 * seconds later. The serving flag, set by start and cleared by stop, gates every reply, and stop
 * cancels both in-flight requests and any pending query.
 */
package com.didi.sdk.business.core.sfc.home.util.invite;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.StriveTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz;
import com.didi.sdk.business.core.sfc.home.model.SFCInviteOrderStriveResult;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequestManager;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class SfcInviteOrderStriver {

    private static final String TAG = "SFCInviteOrderStriver -> ";
    private InviteOrder inviteOrder;
    private Callback callback;
    /**
     * True between start and stop; replies that arrive while it is false are dropped.
     */
    private boolean serving;
    /**
     * These handles are kept so stop can cancel them; each polling query replaces publishRequest.
     */
    private Object statusRequest;
    private Object publishRequest;

    private final StatusRequestCallback statusRequestCallback = new StatusRequestCallback();
    private final StatusListener statusListener = new StatusListener();

    /**
     * inviteOrder must be non-null because it is read at once; a second start without stop
     * overwrites the order, callback and request handle.
     */
    public void start(InviteOrder inviteOrder, Callback callback) {
        BroadOrderApi.getInstance().getOrderDetail().update(inviteOrder.getDetailKey());
        this.inviteOrder = inviteOrder;
        this.callback = callback;
        this.serving = true;
        this.statusRequest = createStatusRequest(inviteOrder, statusRequestCallback);
        StriveTracker.getInstance().onStriveStart(inviteOrder.getOrderId());
    }

    /**
     * Overridable hook that builds the first request; the returned handle is what stop later
     * cancels.
     */
    protected Object createStatusRequest(InviteOrder inviteOrder,
                                         StatusRequestCallback statusRequestCallback) {
        return SFCHomeBiz.createInvite(inviteOrder, statusRequestCallback);
    }

    /**
     * Acts only while serving, so a second call does nothing; clearing callback and removing the
     * queued task keeps later timers and replies from reaching the caller.
     */
    public void stop() {
        if (serving) {
            serving = false;
            callback = null;
            Schedulers.removeCallbacks(queryStatusTask);
            if (statusRequest != null) {
                NetRequestManager.getInstance().cancel(statusRequest);
                statusRequest = null;
            }
            if (publishRequest != null) {
                NetRequestManager.getInstance().cancel(publishRequest);
                publishRequest = null;
            }
        }
    }

    public boolean isServing() {
        return serving;
    }

    private final Runnable queryStatusTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing before start has set an order; the new handle replaces publishRequest
            // so stop cancels the latest query.
            if (inviteOrder != null) {
                log("SFCInviteOrderStriver -> doQueryStriveStatus");
                publishRequest = SFCHomeBiz.queryStriveStatus(inviteOrder, statusListener);
            }
        }
    };

    /**
     * Counts every scheduled query since this object was created; the shown code uses it only for
     * logging.
     */
    protected int retryCount = 0;

    /**
     * A delay of zero or less posts the query to run as soon as the scheduler reaches it.
     */
    private void scheduleQuery(long delayedTime) {
        retryCount++;
        log("SFCInviteOrderStriver -> queryOrderStriveStatus retry count: " + retryCount);
        if (delayedTime > 0) {
            Schedulers.postDelayed(queryStatusTask, delayedTime);
        } else {
            Schedulers.post(queryStatusTask);
        }
    }

    /**
     * Parses the reply and sets resultCode from errno. If the full parse fails, it parses again as
     * a BaseNetResponse just to read errno; if that yields null or malformed JSON, the code is
     * OTHER.
     */
    public static SFCInviteOrderStriveResult parseResult(final String responseString) {
        int code;
        SFCInviteOrderStriveResult result = null;
        try {
            result = new Gson().fromJson(responseString, SFCInviteOrderStriveResult.class);
            // For empty input Gson returns null, so this line throws a NullPointerException and
            // control moves to the fallback below.
            code = result.errno;
        } catch (Exception e) {
            Logger.getInstance().info(TAG + "Failed to parseFromResponseOfStriveRequest. " + e.getMessage());
            result = new SFCInviteOrderStriveResult();
            try {
                BaseNetResponse response = new Gson().fromJson(responseString, BaseNetResponse.class);
                if (response == null) {
                    result.resultCode = StriveOrderResultCode.OTHER;
                    return result;
                }
                code = response.errno;
            } catch (JsonSyntaxException e1) {
                result.resultCode = StriveOrderResultCode.OTHER;
                return result;
            }

        }

        // 根据errno映射抢单结果
        if (code == 0) {
            // Example: errno 15011 gives WAIT, which handleResponse turns into another query three
            // seconds later; an unlisted errno such as 1 gives OTHER.
            result.resultCode = StriveOrderResultCode.SUCCESS;
        } else if (code == 15011) {
            result.resultCode = StriveOrderResultCode.WAIT;
        } else if (code == 15004) {
            result.resultCode = StriveOrderResultCode.STRIVED_ORDER;
        } else if (code == 15005) {
            result.resultCode = StriveOrderResultCode.ORDER_CANCEL;
        } else {
            result.resultCode = StriveOrderResultCode.OTHER;
        }

        return result;
    }

    /**
     * Receives polling replies; its handleResponse also handles the replies to the first request.
     */
    private class StatusListener implements NetCallback<String> {
        protected SFCInviteOrderStriveResult result;

        @Override
        public void onReceiveResponse(String requestTag, String result) {
            handleResponse(requestTag, (String) result);
        }

        @Override
        public void onReceiveError(String requestTag, BaseNetResponse error) {
            // A network error while serving leads to another query three seconds later; after stop
            // it is dropped.
            if (serving) {
                log(TAG + getClass().getSimpleName() + " onReceiveError -> queryOrderStriveStatus");
                scheduleQuery(3000);
            }
        }

        public void handleResponse(String requestTag, String responseString) {
            if (!serving) {
                log(TAG + getClass().getSimpleName() + " onReceiveResponse ignore. (no serving)");
                return;
            }

            // Removes any query already queued so that one reply never leaves two polls pending.
            Schedulers.removeCallbacks(queryStatusTask);

            result = parseResult(responseString);
            // 响应中没有orderId时，手动补上
            if (StringUtils.isEmpty(result.getOrderID())) {
                // Takes the order id from the started order when the reply omits it, so the
                // tracker and callbacks still get an id.
                result.setOrderID(inviteOrder.getOrderId());
            }
            StriveOrderResultCode resultCode = result.getStriveOrderResultCode();
            // A final code reaches the callback only if stop has not cleared it; WAIT alone keeps
            // polling and reports nothing.
            if (resultCode == StriveOrderResultCode.SUCCESS) {
                StriveTracker.getInstance().onStriveSuccess(result.getOrderID());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else if (resultCode == StriveOrderResultCode.STRIVED_ORDER) {
                if (callback != null) {
                    callback.onStrivedOrder(result);
                }
            } else if (resultCode == StriveOrderResultCode.ORDER_CANCEL) {
                if (callback != null) {
                    callback.onOrderCancel(result);
                }
            } else if (resultCode == StriveOrderResultCode.WAIT) {
                scheduleQuery(3000);
            } else {
                if (callback != null) {
                    callback.onOtherResult(result);
                }
            }
        }
    }

    /**
     * Takes the first request's replies and passes them to its own StatusListener, a separate
     * instance from the field but sharing this striver's state.
     */
    protected class StatusRequestCallback implements NetCallback<String> {

        private final StatusListener statusListener = new StatusListener();

        @Override
        public void onReceiveResponse(String requestTag, String result) {
            handleResponse(requestTag, (String) result);
        }

        @Override
        public void onReceiveError(String requestTag, BaseNetResponse error) {
            statusListener.onReceiveError(requestTag, error);
        }

        public void handleResponse(String requestTag, String responseString) {
            statusListener.handleResponse(requestTag, responseString);
        }
    }

    private static void log(String msg) {
        Logger.getInstance().info(msg);
    }

    /**
     * Each non-WAIT reply received while serving calls at most one of these; network errors never
     * reach it.
     */
    public interface Callback {

        void onSuccess(SFCInviteOrderStriveResult result);
        void onStrivedOrder(SFCInviteOrderStriveResult result);
        void onOrderCancel(SFCInviteOrderStriveResult result);
        void onOtherResult(SFCInviteOrderStriveResult result);
    }
}
