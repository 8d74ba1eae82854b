package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixqveafzck.Route;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteParams;
import com.didi.hawiinav.route.data.RouteData;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.HashMap;
import java.util.Map;

/**
 * A route that a route search gave, with the search's answer: the route itself (its id is the
 * route's), the request it answers and the parameters it was asked with, and what the requester
 * puts besides.
 */
public class RouteResult extends NaviRoute {
    public RouteData routeData;
    public Route routeInfo;
    private String requestId;
    private RouteParams routeParams;
    private final Map<String, Object> extras = new HashMap<>();

    public RouteResult() {
    }

    public RouteResult(Route route) {
        this.routeInfo = route;
        setRouteId(route.getRouteId());
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setRouteParams(RouteParams routeParams) {
        this.routeParams = routeParams;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }
}
