/*
 * Asks for a new route after a destination change through the RouteRequester base. Every stop
 * forwards a result to the search callback. onSearchFinish is sent only when retries are used up
 * without routes, or when the error code is not retryable. Retry waits grow in steps with the
 * retry count.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.RouteCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class ChangeDestRouteRequester extends RouteRequester {

    private RouteCallbacks.SearchRouteCallback listener2;
    private long startTime = -1;

    public ChangeDestRouteRequester(RouteRequestParams routeRequestParams, NaviParams requestOptions, RouteCallbacks.SearchRouteCallback listener) {
        super(routeRequestParams, requestOptions);
        // The finish check in onStop compares against getMaxRetryCount(), not this value.
        naviParams.setMaxRetry(12);
        listener2 = listener;
    }

    @Override
    public void onStart() {
        HWLog.log("req", "ChangeDestRouteRequester onStart");
        listener2.onSearchStart();
    }

    @Override
    public void onRetry(int retryCount) {
        HWLog.log("req", "ChangeDestRouteRequester onRetry = " + retryCount);
    }

    @Override
    public void onSend() {
        super.onSend();
        // startTime is -1 until the first send and is reset on each send, so the logged cost
        // covers only the latest attempt.
        startTime = HWSystem.currentTime();
    }

    @Override
    public void onStop(RequestResult requestResult) {
        HWLog.log("req", "ChangeDestRouteRequester onStop," + requestResult.toString()
                + "  costTime =" + (HWSystem.currentTime() - startTime));

        SearchRouteResultWrapper searchRouteResult = new SearchRouteResultWrapper.Builder()
                .setRoutes(requestResult.routes)
                .setErrorCode(requestResult.errorCode)
                .setExtra(requestResult.extra)
                .build();

        // A result is delivered on every stop, including ones that will be retried, so the
        // callback can receive several results.
        listener2.onSearchResult(searchRouteResult);

        // errorCode must be a numeric string to be parsed. For example, code 30007 finishes at
        // once even with retries left, because shouldRetry returns false for it.
        if ((retryCount >= getMaxRetryCount() && (requestResult.routes == null || requestResult.routes.size() == 0))
                || !shouldRetry(Integer.parseInt(requestResult.errorCode))) {
            listener2.onSearchFinish();
        }
    }

    @Override public int getMaxRetryCount() {
        return 10;
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // Listed codes never retry and 40001 always does. Any other code from 20000 to 29999 does
        // not retry; everything else does, e.g. 25000 gives false and 31000 gives true.
        switch (errorCode) {
            case 40000:
            case 30007:
            case 30009:
            case 30014:
            case 30030:
            case 30040:
            case 31005:
            case 30011:
            case 30012:
                return false;
            case 40001:
                return true;
        }

        if (errorCode >= 20000 && errorCode < 30000) {
            return false;
        } else return true;
    }

    @Override protected long getRetryDelay(int retryCount) {
        //  0 -- 1      5s
        //  2 -- 6      10s
        //  7 -- 11     15s
        //  12 -- 16    30s
        //  17 -- 21    60s
        //  22 -- 26    120s
        //  ≥ 27        300s

        if (retryCount < 2) {
            return 1000 * 5;
        } else if (retryCount < 7) {
            return 1000 * 10;
        } else if (retryCount < 12) {
            return 1000 * 15;
        } else if (retryCount < 17) {
            return 1000 * 30;
        } else if (retryCount < 22) {
            return 1000 * 60;
        } else if (retryCount < 27) {
            return 1000 * 120;
        } else {
            return 1000 * 300;
        }
    }
}
