package com.didi.hawiinav.outer.planner;

import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.waypoint.Waypoint;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.ArrayList;
import java.util.List;

/**
 * A route plan's parameters: its ends, the points it passes and the options asked; each kind of
 * plan gives its own request query (getUrl).
 */
public abstract class RouteParams {
    public RoutePoint destinationPoint;
    public RoutePoint originPoint;
    public List<Waypoint> waypoints = new ArrayList<>();
    public int color;
    public boolean truck;
    public boolean justLibrary;
    public int routeFrom;
    public String userId;
    public float angle;
    public String searchRequestId;
    public String token;
    public int id;
    public boolean onlyLite;
    public boolean fromCache;
    public String requestId;
    /** Query parameters put before the plan's own (none by default). */
    public String prefix = "";
    public int routeType;
    public int routeOption;
    /** The straight distance between the ends in metres, 0 when unknown. */
    public float distance;

    public RouteParams(RoutePoint to, RoutePoint from, int color, boolean truck, boolean justLibrary, int routeFrom,
                       String userId, float angle, String searchRequestId, String token, int id, boolean onlyLite,
                       List<Waypoint> waypoints) {
        this.destinationPoint = to;
        this.originPoint = from;
        this.color = color;
        this.truck = truck;
        this.justLibrary = justLibrary;
        this.routeFrom = routeFrom;
        this.userId = userId;
        this.angle = angle;
        this.searchRequestId = searchRequestId;
        this.token = token;
        this.id = id;
        this.onlyLite = onlyLite;
        if (waypoints != null) {
            this.waypoints.addAll(waypoints);
        }
    }

    public RouteParams(RoutePoint to, RoutePoint from, int color, boolean truck, boolean justLibrary, int routeFrom,
                       String userId, float angle, String searchRequestId, String token, int id, boolean onlyLite,
                       List<Waypoint> waypoints, boolean fromCache, String requestId) {
        this(to, from, color, truck, justLibrary, routeFrom, userId, angle, searchRequestId, token, id, onlyLite, waypoints);
        this.fromCache = fromCache;
        this.requestId = requestId;
    }

    /** The plan's request query for the route server; null when the plan can't be asked. */
    public abstract String getUrl(boolean isPlan, int carType, DriverRouteParamReq routeParams);
}
