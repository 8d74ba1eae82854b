/*
 * Route parameters that also carry a NaviRouteInfo, built entirely through the RouteParams
 * constructors; both constructors here leave the object marked initialized and differ only in
 * whether extraInfo is set.
 */
package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import com.didi.hawiinav.data.route.RoutePoint;
import com.didi.navi.outer.json.DriverRouteParamReq.WayPoint;
import com.didi.navi.outer.navigation.NaviRouteInfo;

import java.util.List;

public class NaviRouteOptions extends RouteParams {
    /**
     * Held by reference as passed and may be null; RouteParams itself never reads it.
     */
    public NaviRouteInfo naviRouteInfo;

    public NaviRouteOptions(RoutePoint destinationPoint, RoutePoint startPoint,
                            int pointCount, boolean fromCache, boolean avoidTolls, int routeType, String routeSummary,
                            float distance, String routeTag, String destName, int mode, boolean hasTraffic,
                            List<WayPoint> wayPoints, NaviRouteInfo naviRouteInfo) {
        super(destinationPoint, startPoint, pointCount, fromCache, avoidTolls, routeType, routeSummary, distance,
                routeTag, destName, mode, hasTraffic, wayPoints);
        this.naviRouteInfo = naviRouteInfo;
    }

    public NaviRouteOptions(RoutePoint destinationPoint, RoutePoint startPoint, int pointCount,
                            boolean fromCache, boolean avoidTolls, int routeType, String routeSummary, float distance,
                            String routeTag, String destName, int mode, boolean hasTraffic,
                            List<WayPoint> wayPoints, String extraInfo, NaviRouteInfo naviRouteInfo) {
        // Passes initialized as true explicitly, matching the first constructor, which reaches the
        // RouteParams constructor that sets it on its own.
        super(destinationPoint, startPoint, pointCount, fromCache, avoidTolls, routeType, routeSummary, distance,
                routeTag, destName, mode, hasTraffic, wayPoints, true, extraInfo);
        this.naviRouteInfo = naviRouteInfo;
    }
}
