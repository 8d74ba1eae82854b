package com.didi.nav.sdk.common.navi;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/** Asks the navigation for a route from one point to another through the way points; the answer goes to the callback. */
public interface RouteRequester {
    void requestRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayPoints, RouteCallback callback);

    /** Told the route request's answer. */
    interface RouteCallback {
    }
}
