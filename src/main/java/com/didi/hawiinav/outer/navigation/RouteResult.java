package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteParams;
import com.didi.hawiinav.route.data.RouteData;
import com.didi.hawiinav.hundredthirtysixfpxze.model.LocationItem;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviSegment;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteInfoBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A route that a route search gave, with the search's answer: the route itself (its id is the
 * route's), the request it answers and the parameters it was asked with, and what the requester
 * puts besides; its nodes are the route's pass points (their index on the route, place, time and
 * distance), its end segment the whole route's length and time.
 */
public class RouteResult extends NaviRoute implements RouteInfoBase {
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
        setRoutePoints(route.points);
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

    @Override
    public List<NavigationNodeDescriptor> getNodes() {
        List<NavigationNodeDescriptor> nodes = new ArrayList<>();
        if (routeInfo == null) {
            return nodes;
        }
        for (int i = 0; i < routeInfo.passPointCount(); i++) {
            LocationItem item = routeInfo.getPassPoint(i);
            if (item == null) {
                continue;
            }
            NavigationNodeDescriptor node = new NavigationNodeDescriptor();
            node.id = item.uid;
            node.nodeIndex = i;
            node.index = item.coorIdx;
            node.point = item.position;
            node.location = item.position;
            node.latLng = item.position;
            Route.PassPoint passPoint = routeInfo.currentPassPoint;
            if (passPoint != null && passPoint.index == i) {
                node.distance = passPoint.distance;
                node.duration = passPoint.time;
            }
            nodes.add(node);
        }
        return nodes;
    }

    public NavigationNodeDescriptor getNode(int index) {
        List<NavigationNodeDescriptor> nodes = getNodes();
        return index >= 0 && index < nodes.size() ? nodes.get(index) : null;
    }

    /** The stretch to the route's end: its length (m) and time (s). */
    public NaviSegment getEndSegment() {
        return routeInfo == null ? new NaviSegment()
                : new NaviSegment(routeInfo.windowDistance, routeInfo.windowMinutes * 60);
    }
}
