/*
 * Adapts a RouteRequester to the trip contract's RouteListener. Each onRouteRequest passes its
 * origin, destination, way points and callback unchanged to the wrapped requester, so results
 * arrive only through that callback.
 */
package com.didi.nav.sdk.driver.order.trip;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navi.RouteRequester;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public class RouteRequestWrapper implements TripContract.RouteListener {

    private RouteRequester requester;

    public RouteRequestWrapper(RouteRequester requester) {
        this.requester = requester;
    }

    @Override
    public void onRouteRequest(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayList,
                                 RouteRequester.RouteCallback callback) {
        requester.requestRoute(from, to, wayList, callback);
    }
}
