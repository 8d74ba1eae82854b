package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.waypoint.ViaPoint;

import java.util.List;

/** A search request with the caller's own extra parameter, which the request signer passes on. */
public class CustomRouteSearchRequest extends RouteSearchRequest {
    public String customParam;

    public CustomRouteSearchRequest(RoutePoint startPoint, RoutePoint endPoint, int searchMode, boolean simpleRoute,
            boolean naviFlag, int traffic, String license, float direction, String lastRouteId, String nextRouteId,
            int passedIndex, boolean isCalculateRoute, List<ViaPoint> viaPointList, String routeTag,
            String customParam) {
        super(startPoint, endPoint, searchMode, simpleRoute, naviFlag, traffic, license, direction, lastRouteId,
                nextRouteId, passedIndex, isCalculateRoute, viaPointList, routeTag);
        this.customParam = customParam;
    }
}
