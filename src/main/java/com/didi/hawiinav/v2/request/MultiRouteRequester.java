/*
 * Runs a route search whose attempts are driven by the RouteRequester base. It reports the start
 * and every stop's routes and error code to the search callback. It never sends onSearchFinish.
 * shouldRetry allows a fixed set of codes and any code below 10000.
 */
package com.didi.hawiinav.v2.request;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.v2.request.params.NaviParams;
import com.didi.hawiinav.v2.request.params.RouteRequestParams;
import com.didi.navi.outer.navigation.RouteCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

public class MultiRouteRequester extends RouteRequester {
    private RouteCallbacks.SearchRouteCallback callback;

    public MultiRouteRequester(RouteRequestParams globalExtraParams, NaviParams requestOptions, RouteCallbacks.SearchRouteCallback callback) {
        super(globalExtraParams, requestOptions);
        // The base receives 5 here, while getMaxRetryCount() reports 0.
        naviParams.setMaxRetry(5);
        this.callback = callback;
    }

    @Override
    void onStart() {
        HWLog.log("req", "MultiRouteRequester onStart");
        callback.onSearchStart();
    }

    @Override
    void onRetry(int retryCount) {
        HWLog.log("req", "MultiRouteRequester onRetry");
    }

    @Override
    void onStop(RequestResult requestResult) {
        HWLog.log("req", "MultiRouteRequester onStop," + " errorCode = " + requestResult.errorCode);

        SearchRouteResultWrapper routeResult = new SearchRouteResultWrapper.Builder()
                .setRoutes(requestResult.routes)
                .setErrorCode(requestResult.errorCode)
                .build();

        // Every stop only delivers a result; unlike the destination-change requester, no finish
        // callback is sent.
        callback.onSearchResult(routeResult);

    }

    @Override
    public int getMaxRetryCount() {
        return 0;
    }

    @Override
    public boolean shouldRetry(int errorCode) {
        // These codes are allowed to retry even though they fall in the ranges rejected below.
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
                case 31005:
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
