/*
 * Runs one attempt to grab a broadcast order. strive() sends the grab request with the relay as
 * its callback. While serving, each reply, whether to the grab or to a later status query, is
 * parsed by a QueryResponseHandler: it either reports a final outcome to the StriveCallback or
 * posts another status query on the main thread after 3000 ms. The serving flag is the state that
 * ties it together: strive() sets it, stop() clears it and cancels outstanding requests, and
 * replies that arrive afterwards are dropped. StriveOrderCallback forwards the callback methods to
 * a StriveResultListener and treats unknown results as cancellations.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.StriveRecorder;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.business.core.broadorder.model.StriveParam;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;

/**
 * 抢单处理器
 *
 * 开始抢单前
 * {@link #recordStartTime()} 记录抢单开始时间
 *
 * 发起抢单、收到reponse后继续查询
 * 需考虑以下情况：
 *  1. 抢单成功，此后不需要继续查询
 *  2. 等待中，延迟后继续查询
 *  3. 请求失败，延迟后重试查询
 *  4. 此过程中，如果取消抢单，不再持续查询
 *
 */
@SuppressWarnings("unchecked")
public class BroadOrderStriver {
    private static final String logPrefix = "BroadOrderStriver -> ";

    /**
     * Both handlers check this, so replies after stop() do nothing. The shown handlers do not
     * clear it on final results; stop() does.
     */
    protected boolean serving;
    protected BroadOrder order;
    /**
     * Epoch milliseconds. Set in strive() and set again when the grab reply itself says WAIT.
     */
    protected long startTime;

    private StriveCallback callback;
    /**
     * Kept so stop() can cancel the grab request if it is still in flight.
     */
    private Object striveHandle;

    private final StriveResponseRelay relay = new StriveResponseRelay();

    /**
     * Used only for polling queries. The relay owns a separate handler, so that handler's result
     * reflects grab replies only.
     */
    private final QueryResponseHandler responseHandler = new QueryResponseHandler();

    private Object queryHandle;

    /**
     * One shared instance, so removeFromMainThread can take back a queued poll. The latest query
     * handle is stored for stop() to cancel.
     */
    private final Runnable queryRunnable = new Runnable() {
        @Override
        public void run() {
            if (order != null) {
                log(logPrefix + "doQueryStriveStatus");
                queryHandle = BroadOrderApi.queryStriveStatus(order, responseHandler);
            }
        }
    };

    /**
     * Counts every scheduled query, including WAIT polls, not only failed requests.
     */
    protected int retryCount = 0;

    /**
     * order must be non-null, because order.mOid is read here. serving is set before the request
     * goes out, so the handler accepts the reply instead of ignoring it.
     */
    public void strive(BroadOrder order,
                       StriveParam param,
                       StriveCallback callback) {
        this.order = order;
        this.callback = callback;

        serving = true;
        recordStartTime();
        striveHandle = startStrive(order, param, relay);

        // for record
        StriveRecorder.getInstance()
                .record(order.mOid);
    }


    /**
     * Overridable hook. The returned object is kept as the cancel handle for stop().
     */
    protected Object startStrive(BroadOrder order, StriveParam param,
                              StriveResponseRelay relay) {

        return BroadOrderApi.strive(order, param, relay);
    }

    /**
     * Runs only while serving, so a second call does nothing. It clears callback, so a reply
     * already being handled reports to no one.
     */
    public void stop() {
        if (serving) {
            serving = false;
            callback = null;
            Schedulers.removeFromMainThread(queryRunnable);

            if (striveHandle != null) {
                BroadOrderApi.cancel(striveHandle);
                striveHandle = null;
            }

            if (queryHandle != null) {
                BroadOrderApi.cancel(queryHandle);
                queryHandle = null;
            }
        }
    }

    public boolean isServing() {
        return serving;
    }

    private boolean canQuery() {
        return true;
    }

    /**
     * Example: scheduleQuery(3000) runs queryRunnable 3 s later, and a delay of 0 or less posts it
     * at once. Every call in this class passes 3000.
     */
    private void scheduleQuery(long delayed) {
        retryCount++;
        log("BroadOrderStriver -> queryOrderStriveStatus retry count: " + retryCount);

        if (delayed <= 0) {
            Schedulers.postOnMainThread(queryRunnable);
        } else {
            Schedulers.postDelayedOnMainThread(queryRunnable, delayed);
        }
    }

    private void recordStartTime() {
        startTime = System.currentTimeMillis();
    }

    private class QueryResponseHandler implements NetCallback {
        protected BroadOrderStriveResult result;

        @Override
        public void onReceiveResponse(String tag, Object response) {
            // The cast assumes the network layer hands back the body as a String.
            handleResponse(tag, (String) response);
        }

        @Override
        public void onReceiveError(String tag, BaseNetResponse response) {
            if (serving) {
                log(logPrefix + getClass().getSimpleName() + " onReceiveError -> queryOrderStriveStatus");
                scheduleQuery(3000);
            }
        }

        public void handleResponse(String tag, String response) {
            if (!serving) {
                log(logPrefix + getClass().getSimpleName() + " onReceiveResponse ignore. (no serving)");
                return;
            }

            // Removes any queued poll first, so at most one poll is queued. A retry queued by an
            // earlier error is dropped when a reply arrives.
            Schedulers.removeFromMainThread(queryRunnable);

            // An unparsable reply is treated like a failed request and polled again after 3 s.
            result = BroadOrderStriveResult.parse(response);
            if (result == null) {
                log(logPrefix + getClass().getSimpleName() + " onReceiveResponse ignore. (empty result)");
                scheduleQuery(3000);
                return;
            }

            // If the reply has no order id, the id of the order being grabbed is filled in, so
            // listeners always see one.
            if (TextUtil.isEmpty(result.getOrderID())) {
                result.setOrderID(order.mOid);
            }

            StriveOrderResultCode code = result.getStriveOrderResultCode();
            // Each branch checks callback for null, because stop() may have cleared it. Only WAIT
            // (and an unparsable reply) polls again; the other branches stop polling.
            if (code == StriveOrderResultCode.SUCCESS) {

                if (callback != null) {
                    callback.onStriveSucceed(result);
                }
            } else if (code == StriveOrderResultCode.STRIVED_ORDER) {

                // The order is attached before the listener is told, so the listener sees it on
                // the result.
                bindOrder(result);

                if (callback != null) {
                    callback.onOrderStrived(result);
                }
            } else if (code == StriveOrderResultCode.ORDER_CANCEL) {
                if (callback != null) {
                    callback.onOrderCanceled(result);
                }
            } else if (code == StriveOrderResultCode.WAIT) {
                scheduleQuery(3000);
            } else if (callback != null) {
                callback.onGetOtherStriveResult(result);
            }
        }

    }

    /**
     * Callback for the grab request. It handles the reply with its own QueryResponseHandler and
     * adds a start-time reset when the reply is WAIT.
     */
    protected class StriveResponseRelay implements NetCallback {
        private final QueryResponseHandler handler = new QueryResponseHandler();

        @Override
        public void onReceiveResponse(String tag, Object response) {
            handleResponse(tag, (String) response);
        }

        @Override
        public void onReceiveError(String tag, BaseNetResponse response) {
            handler.onReceiveError(tag, response);
        }

        public void handleResponse(String tag, String responseText) {
            // handler.result changes only while serving. A reply dropped after stop() therefore
            // leaves the earlier result in place for the check below.
            handler.handleResponse(tag, responseText);

            // 结果为等待中时，重新记录开始时间
            if (handler.result != null
                    && handler.result.getStriveOrderResultCode() == StriveOrderResultCode.WAIT) {
                recordStartTime();
            }
        }
    }

    /**
     * Overridable. The default attaches the order held since strive() to the result.
     */
    protected void bindOrder(BroadOrderStriveResult result) {
        result.setOrder(order);
    }

    /**
     * 抢单回调。
     */
    public static class StriveOrderCallback implements StriveCallback {
        private static final String callbackLogPrefix = "StriveOrderCallback -> ";

        protected StriveResultListener delegate;

        public StriveOrderCallback(StriveResultListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onStriveSucceed(BroadOrderStriveResult striveResult) {
            log(callbackLogPrefix + "onStriveSucceed");
            delegate.onStriveSucceed(striveResult);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult striveResult) {
            log(callbackLogPrefix + "onOrderStrived");
            delegate.onOrderStrived(striveResult);
        }

        @Override
        public void onOrderCanceled(BroadOrderStriveResult striveResult) {
            log(callbackLogPrefix + "onOrderCanceled");
            delegate.onOrderCanceled(striveResult);
        }

        @Override
        public void onGetOtherStriveResult(BroadOrderStriveResult striveResult) {
            // The delegate receives onOrderCanceled, so the log shows this line followed by the
            // onOrderCanceled line.
            log(callbackLogPrefix + "onGetOtherStriveResult");
            // 其他结果按订单取消处理
            onOrderCanceled(striveResult);
        }
    }

    /**
     * 抢单回调接口。
     */
    public interface StriveCallback {

        /**
         * 抢单成功。
         *
         * @param striveResult 抢单结果
         */
        void onStriveSucceed(BroadOrderStriveResult striveResult);

        /**
         * 订单已被抢走。
         *
         * @param striveResult 抢单结果
         */
        void onOrderStrived(BroadOrderStriveResult striveResult);

        /**
         * 订单被取消。
         *
         * @param striveResult 抢单结果
         */
        void onOrderCanceled(BroadOrderStriveResult striveResult);

        /**
         * 抢单其他结果。
         *
         * @param striveResult 抢单结果
         */
        void onGetOtherStriveResult(BroadOrderStriveResult striveResult);
    }

    /**
     * All logging in this class, including the static callback class, goes through the shared
     * Logger at info level.
     */
    private static void log(String message) {
        Logger.getInstance().info(message);
    }
}
