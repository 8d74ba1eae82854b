/*
 * Sends a refusal for one broadcast order and then, when the refusal errors, comes back empty or
 * returns a non-zero errno, polls the strive status every 3 seconds until the server returns a
 * result other than WAIT. refuse stores the order and callback and sets serving; every response
 * handler checks serving first, so once stop cancels the in-flight requests, late responses are
 * dropped. Refusal outcomes go to RefuseCallback's two methods and strive outcomes to the
 * inherited strive methods. RefuseOrderCallback logs each event before passing it on.
 */
package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.Logger;
import com.didi.sdk.business.api.OrderCache;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.StriveOrderResultCode;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.StringUtils;

public class BroadOrderRefuser {
    private static final String LOG_PREFIX = "BroadOrderRefuser -> ";
    /**
     * Order of the current refusal; the query runnable reads it, so it must be set before any poll
     * is scheduled.
     */
    private BroadOrder order;

    private RefuseCallback callback;
    private final RefuseResponseListener refuseResponseListener = new RefuseResponseListener();
    private final StriveQueryListener striveQueryListener = new StriveQueryListener();

    /**
     * True from refuse until stop; while it is false, both listeners ignore whatever arrives.
     */
    private boolean serving;
    /**
     * Handles returned by BroadOrderApi, kept so stop can cancel them.
     */
    private Object request;
    private Object queryRequest;

    public void refuse(BroadOrder order, boolean force, RefuseCallback callback) {
        this.order = order;
        this.callback = callback;
        serving = true;

        request = BroadOrderApi.refuseOrder(order, force, refuseResponseListener);

        // The order is marked refused locally as soon as the request is sent, whatever the server
        // later answers.
        OrderCache.getInstance().markRefused(order.mOid);
    }

    public void stop() {
        // Without an active refusal this returns at once, so a second stop does nothing.
        if (!serving) {
            return;
        }

        serving = false;
        callback = null;

        if (request != null) {
            BroadOrderApi.cancel(request);
            request = null;
        }

        if (queryRequest != null) {
            BroadOrderApi.cancel(queryRequest);
            queryRequest = null;
        }
    }

    /**
     * Counts every scheduled query over this object's life and only feeds the log line below.
     */
    private int retryCount = 0;

    /**
     * 记录查询次数并调度抢单结果查询；查询结果为 WAIT 时每 3s 继续轮询。
     *
     * @param delay
     *            delay milliseconds to query. When delay <= 0, query run
     *            directly.
     */
    private void queryStriveStatus(long delay) {
        retryCount++;
        log(LOG_PREFIX + "queryOrderStriveStatus retry count: " + retryCount);
        if (delay <= 0) {
            Schedulers.post(queryRunnable);
        } else {
            Schedulers.postDelayed(queryRunnable, delay);
        }
    }

    private final Runnable queryRunnable = new Runnable() {

        @Override
        public void run() {
            // With no order set, no query is sent, and since nothing reschedules it, polling ends
            // here.
            if (order != null) {
                queryRequest = BroadOrderApi.queryStrive(order, striveQueryListener);
            }
        }
    };

    /**
     * Adds refuse handling to the strive callback: refuse events go to the inherited delegate,
     * while strive events are logged and then passed to the superclass.
     */
    public static class RefuseOrderCallback extends BroadOrderStriver.StriveOrderCallback implements
            RefuseCallback {
        private static final String CALLBACK_LOG_PREFIX = "RefuseOrderCallback -> ";

        public RefuseOrderCallback(StriveResultListener originCallback) {
            super(originCallback);
        }

        @Override
        public void onRefuseSucceed(BroadOrderRefuseResponse response) {
            log(CALLBACK_LOG_PREFIX + "onRefuseSucceed");
            delegate.onRefuseSucceed(response);
        }

        @Override
        public void onRefuseFailed(BroadOrderRefuseResponse response) {
            log(CALLBACK_LOG_PREFIX + "onRefuseFailed");
            delegate.onRefuseFailed(response);
        }

        @Override
        public void onStriveSucceed(BroadOrderStriveResult result) {
            log(CALLBACK_LOG_PREFIX + "onStriveSucceed");
            super.onStriveSucceed(result);
        }

        @Override
        public void onOrderStrived(BroadOrderStriveResult result) {
            log(CALLBACK_LOG_PREFIX + "onOrderStrived");
            super.onOrderStrived(result);
        }

        @Override
        public void onOrderCanceled(BroadOrderStriveResult result) {
            log(CALLBACK_LOG_PREFIX + "onOrderCanceled");
            super.onOrderCanceled(result);
        }

        @Override
        public void onGetOtherStriveResult(BroadOrderStriveResult result) {
            log(CALLBACK_LOG_PREFIX + "onGetOtherStriveResult");
            super.onGetOtherStriveResult(result);
        }
    }

    public interface RefuseCallback extends BroadOrderStriver.StriveCallback {
        void onRefuseSucceed(BroadOrderRefuseResponse response);

        void onRefuseFailed(BroadOrderRefuseResponse response);
    }

    private class RefuseResponseListener implements NetCallback {

        @Override
        public void onReceiveResponse(String requestId, Object response) {
            // The response is expected to be a BroadOrderRefuseResponse; any other type throws
            // ClassCastException here.
            handleResponse(requestId, (BroadOrderRefuseResponse) response);
        }

        @Override
        public void onReceiveError(String requestId, BaseNetResponse error) {
            if (serving) {
                log(LOG_PREFIX + " onReceiveError -> queryOrderStriveStatus");
                // A network failure leaves the outcome unknown, so the strive status is queried
                // after 3 s.
                queryStriveStatus(3000);
            }
        }

        public void handleResponse(String requestId, BroadOrderRefuseResponse result) {
            if (!serving) {
                log(LOG_PREFIX + " onReceive refuse Response ignored. (no serving)");
                return;
            }

            if (result == null) {
                log(LOG_PREFIX + " onReceive refuse Response ignored. (empty result)");
                queryStriveStatus(3000);
                return;
            }

            // Removes a query still waiting to run, such as one queued by an earlier error, so
            // polls are not doubled.
            Schedulers.removeCallbacks(queryRunnable);

            // Stamps the order id onto the response so callbacks know which order it concerns; it
            // is null when no order is set.
            result.oid = order != null ? order.mOid : null;

            if (result.errno == 0) {
                // callback is non-null here unless refuse was given null, because only stop clears
                // it and stop also clears serving.
                callback.onRefuseSucceed(result);
            } else {
                // After reporting the failure, it still polls the strive status to learn the
                // order's final state.
                callback.onRefuseFailed(result);
                log(LOG_PREFIX + " onReceive refuse Response errno=" + result.errno
                        + ". (start query result)");
                queryStriveStatus(3000);
            }
        }
    }

    // 查询抢单结果，返回 WAIT 时继续轮询。
    private class StriveQueryListener implements NetCallback {

        /**
         * Last parsed result, overwritten by each response.
         */
        BroadOrderStriveResult striveResult;

        @Override
        public void onReceiveResponse(String requestId, Object response) {
            handleResponse(requestId, (String) response);
        }

        @Override
        public void onReceiveError(String requestId, BaseNetResponse error) {
            if (serving) {
                log(LOG_PREFIX + getClass().getSimpleName()
                        + " onReceiveError -> queryOrderStriveStatus");
                queryStriveStatus(3000);
            }
        }

        public void handleResponse(String requestId, String response) {
            if (!serving) {
                log(LOG_PREFIX + getClass().getSimpleName()
                        + " onReceiveResponse ignore. (no serving)");
                return;
            }
            // As in the refuse listener, a pending query is dropped before deciding whether to
            // queue another.
            Schedulers.removeCallbacks(queryRunnable);
            striveResult = BroadOrderStriveResult.parse(response);

            if (striveResult == null) {
                log(LOG_PREFIX + getClass().getSimpleName()
                        + " onReceiveResponse ignore. (empty result)");
                queryStriveStatus(3000);
                return;
            }
            // A parsed result without an order id gets the refused order's id; this reads order,
            // which refuse sets.
            if (StringUtils.isEmpty(striveResult.getOrderID())) {
                striveResult.setOrderID(order.mOid);
            }
            // For example, SUCCESS calls onStriveSucceed and ends polling, WAIT queues another
            // query in 3 s with no callback, and any unlisted code goes to onGetOtherStriveResult;
            // each reporting branch skips the call when callback is null.
            StriveOrderResultCode code = striveResult.getStriveOrderResultCode();
            if (code == StriveOrderResultCode.SUCCESS) {
                if (BroadOrderRefuser.this.callback != null) {
                    BroadOrderRefuser.this.callback.onStriveSucceed(striveResult);
                }
            } else if (code == StriveOrderResultCode.STRIVED_ORDER) {
                if (BroadOrderRefuser.this.callback != null) {
                    BroadOrderRefuser.this.callback.onOrderStrived(striveResult);
                }
            } else if (code == StriveOrderResultCode.ORDER_CANCEL) {
                if (BroadOrderRefuser.this.callback != null) {
                    BroadOrderRefuser.this.callback.onOrderCanceled(striveResult);
                }
            } else if (code == StriveOrderResultCode.WAIT) {
                queryStriveStatus(3000);
            } else {
                if (BroadOrderRefuser.this.callback != null) {
                    BroadOrderRefuser.this.callback.onGetOtherStriveResult(striveResult);
                }
            }
        }
    }

    private static void log(String msg) {
        Logger.getInstance().info(msg);
    }

    private boolean isSupported() {
        return true;
    }
}
