/*
 * Sends a reroute request through the RouteRequester base. On start it may post a timeout task,
 * always posts an off-route report after 6 s, and records the request id with the tracker. Retries
 * past a configured count fire the timeout at once. On stop both tasks are cancelled, the result
 * goes to the reroute callback, and events are reported. The tracker is updated when a first route
 * exists.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.RouteCallbacks;

public class RerouteRequester extends RouteRequester{

    private RouteCallbacks.RerouteCallback rerouteCallback;
    /**
     * Sets timeoutFired so that onStop can report a result that arrives after the timeout was
     * announced.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutFired = true;
            rerouteCallback.onRerouteTimeout();
            com.didi.hawiinav.common.utils.EventReporter.reportRerouteTimeout();
        }
    };

    private boolean timeoutFired = false;
    private Runnable offRouteRunnable = new Runnable() {
        @Override
        public void run() {
            com.didi.hawiinav.common.utils.EventReporter.reportEvent("hawaii_off_route");
        }
    };
    private final com.didi.hawiinav.outer.navigation.reroute.RerouteTracker tracker = new com.didi.hawiinav.outer.navigation.reroute.RerouteTracker();
    public RerouteRequester(RouteRequestParams routeRequestParams, NaviParams requestOptions, RouteCallbacks.RerouteCallback callback) {
        super(routeRequestParams, requestOptions);
        naviParams.setMaxRetry(1);
        rerouteCallback = callback;
    }

    @Override
    void onStart() {
        HWLog.log("req","RerouteRequester onStart");
        if (com.didi.hawiinav.common.utils.ApolloUtils.isRerouteTimeoutEnabled()) {
            // The configured seconds are converted to milliseconds, so a value of 8 posts the task
            // 8000 ms after start.
            handler.postDelayed(timeoutRunnable,
                    com.didi.hawiinav.common.utils.ApolloUtils.getRerouteTimeoutSec() * 1000);
        }
        rerouteCallback.onRerouteStart(-1);
        // The off-route event is reported only if no stop arrives within 6 s, because onStop
        // removes this task.
        handler.postDelayed(offRouteRunnable, 6000L);
        tracker.onRequestStart(naviParams.getRequestId());
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.log("req","RerouteRequester onRetry");
        if (com.didi.hawiinav.common.utils.ApolloUtils.isRerouteTimeoutEnabled()
                && retryCount >= com.didi.hawiinav.common.utils.ApolloUtils.getRerouteTimeoutRetryCount()) {
            // The delayed copy is removed before posting, so the timeout fires now instead of
            // twice. Each later retry past the threshold posts it again.
            handler.removeCallbacks(timeoutRunnable);
            handler.post(timeoutRunnable);
        }

    }

    @Override
    void onStop(RouteRequester.RequestResult requestResult) {
        HWLog.log("req","RerouteRequester onStop, errorCode = " + requestResult.errorCode);
        // Both pending tasks are cancelled before the result is delivered, so neither fires after
        // a result.
        handler.removeCallbacks(offRouteRunnable);
        handler.removeCallbacks(timeoutRunnable);
        rerouteCallback.onRerouteResult(requestResult.routes, requestResult.errorCode, this.isRetrying());
        // Routes returned together with error 31005 are reported. The code must be a numeric
        // string for Integer.valueOf.
        if (requestResult.routes != null && requestResult.routes.size() > 0
                && 31005 == Integer.valueOf(requestResult.errorCode)) {
            com.didi.hawiinav.common.utils.EventReporter.reportRoutesWithError();
        }
        // timeoutFired is cleared here only, and only while the timeout switch is on.
        if (com.didi.hawiinav.common.utils.ApolloUtils.isRerouteTimeoutEnabled() && timeoutFired) {
            timeoutFired = false;
            com.didi.hawiinav.common.utils.EventReporter.reportRerouteAfterTimeout();
        }
        // The tracker is told only when the first route is present; an empty or null route list
        // leaves the request open in the tracker.
        if (requestResult.routes != null && requestResult.routes.size() > 0 && requestResult.routes.get(0) != null) {
            tracker.onRequestStop(requestResult.routes.get(0).getRouteId(),
                    isFinished(), requestResult.errorCode);
        }

    }

    @Override
    public boolean shouldRetry(int errorCode) {
        switch (errorCode) {
            case 10000:
            case 10001:
            case 10003:
            case 20001:
            case 20009:
            case 20004:
            case 20002:
            case 20022:
            case 20010:
            case 20005:
            case 30008:
            case 30000:
            case 40001:
                return true;
        }

        // 其余错误码只有小于10000时才重试
        if ((errorCode >= 10000 && errorCode <= 29999) || errorCode >= 30000) {
            switch (errorCode) {
                case 31012:
                case 31005:
                case 31013:
                case 40000:
                case 30040:
                case 30009:
                case 30011:
                case 30012:
                case 30014:
                case 30030:
                case 30007:
                    return false;
            }
            return false;
        } else {
            return true;
        }
    }
}
