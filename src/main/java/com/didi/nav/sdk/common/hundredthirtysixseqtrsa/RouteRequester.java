/*
 * Interface for route requests between two NaviPoi points through a list of DriverRouteParamReq
 * way points. The two methods differ only in their callback: ResultCallback receives a
 * SearchRouteResultWrapper, while RouteCallback receives a NaviRouteResult with a fromType string.
 * Both callbacks signal the start and report failure as a String.
 */
package com.didi.nav.sdk.common.hundredthirtysixseqtrsa;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRouteResult;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.List;

public interface RouteRequester {

    interface ResultCallback {
        void onStart();

        void onSuccess(SearchRouteResultWrapper searchRouteResultWrapper);

        void onFailure(String error);
    }

    interface RouteCallback {
        void onStart();

        void onSuccess(NaviRouteResult routes, String fromType);

        void onFailure(String error);
    }

    void requestRouteWithResult(NaviPoi fromPoi, NaviPoi toPoi, List<DriverRouteParamReq.WayPoint> wayList, ResultCallback callback);

    void requestRoute(NaviPoi fromPoi, NaviPoi toPoi, List<DriverRouteParamReq.WayPoint> wayList, RouteCallback callback);

}
