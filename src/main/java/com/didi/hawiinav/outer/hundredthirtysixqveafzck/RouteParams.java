/*
 * Plain holder for the settings of one route request, extending RouteRequest and filling its
 * inherited destination, start, point count and summary fields alongside its own. The four
 * constructors form a ladder: each adds parameters to the one before, namely the initialized flag,
 * then extraInfo, then priority and a point list. Whatever a shorter constructor omits keeps its
 * field default. Lists passed in are copied into lists this object owns, so the caller may reuse
 * its own afterwards.
 */
package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import com.didi.hawiinav.data.route.RoutePoint;
import com.didi.hawiinav.outer.plan.NavigationPlanException;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.RouteRequest;
import com.didi.navi.outer.json.DriverRouteParamReq.WayPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.RestrictionInfo;

import java.util.ArrayList;
import java.util.List;

public class RouteParams extends RouteRequest {
    /**
     * Never null after construction; stays empty when the caller passes null or an empty list.
     */
    public List<WayPoint> waypoints = new ArrayList<WayPoint>();
    public float distance;
    public String destName;
    public boolean avoidTolls;
    public String routeTag;
    public boolean fromCache;
    public int routeType;
    public int mode;
    public boolean hasTraffic;
    /**
     * Only the first constructor forces this to true; the others take it from the caller.
     */
    public boolean initialized = false;
    /**
     * Zero unless the fullest constructor is used.
     */
    public short priority;
    /**
     * Filled only by the fullest constructor, under the same null-or-empty rule as waypoints.
     */
    public List<LatLng> points = new ArrayList<LatLng>();
    /**
     * Null unless one of the two longest constructors sets it.
     */
    public String extraInfo;
    /**
     * No constructor assigns this, so it stays null until a caller sets it directly.
     */
    public List<RestrictionInfo> restrictions = null;

    public RouteParams(final RoutePoint destinationPoint, final RoutePoint startPoint, final int pointCount,
                       final boolean fromCache, final boolean avoidTolls, final int routeType, final String routeSummary,
                       final float distance, final String routeTag, final String destName, final int mode, final boolean hasTraffic,
                       List<WayPoint> wayPoints) {
        // destinationPoint, startPoint, pointCount and routeSummary are inherited from
        // RouteRequest and set here directly.
        this.destinationPoint = destinationPoint;
        this.startPoint = startPoint;
        this.pointCount = pointCount;
        this.fromCache = fromCache;
        this.avoidTolls = avoidTolls;
        this.routeType = routeType;
        this.routeSummary = routeSummary;
        this.distance = distance;
        this.routeTag = routeTag;
        this.destName = destName;
        this.mode = mode;
        this.hasTraffic = hasTraffic;
        // This is the one constructor that marks the params ready without being told; extraInfo,
        // priority and points keep their defaults.
        this.initialized = true;
        // addAll copies the elements, so later changes to the caller's list do not reach
        // waypoints; a list of two way points yields two entries here, while a null list yields
        // none.
        if (wayPoints != null && wayPoints.size() > 0) {
            this.waypoints.addAll(wayPoints);
        }
    }

    public RouteParams(final RoutePoint destinationPoint, final RoutePoint startPoint, final int pointCount,
                       final boolean fromCache, final boolean avoidTolls, final int routeType, final String routeSummary,
                       final float distance, final String routeTag, final String destName, final int mode, final boolean hasTraffic,
                       List<WayPoint> wayPoints, final boolean initialized) {
        this.destinationPoint = destinationPoint;
        this.startPoint = startPoint;
        this.pointCount = pointCount;
        this.fromCache = fromCache;
        this.avoidTolls = avoidTolls;
        this.routeType = routeType;
        this.routeSummary = routeSummary;
        this.distance = distance;
        this.routeTag = routeTag;
        this.destName = destName;
        this.mode = mode;
        this.hasTraffic = hasTraffic;
        if (wayPoints != null && wayPoints.size() > 0) {
            this.waypoints.addAll(wayPoints);
        }
        this.initialized = initialized;
    }

    public RouteParams(final RoutePoint destinationPoint, final RoutePoint startPoint, final int pointCount,
                       final boolean fromCache, final boolean avoidTolls, final int routeType, final String routeSummary,
                       final float distance, final String routeTag, final String destName, final int mode, final boolean hasTraffic,
                       List<WayPoint> wayPoints, final boolean initialized, final String extraInfo) {
        this.destinationPoint = destinationPoint;
        this.startPoint = startPoint;
        this.pointCount = pointCount;
        this.fromCache = fromCache;
        this.avoidTolls = avoidTolls;
        this.routeType = routeType;
        this.routeSummary = routeSummary;
        this.distance = distance;
        this.routeTag = routeTag;
        this.destName = destName;
        this.mode = mode;
        this.hasTraffic = hasTraffic;
        if (wayPoints != null && wayPoints.size() > 0) {
            this.waypoints.addAll(wayPoints);
        }
        this.initialized = initialized;
        this.extraInfo = extraInfo;
    }

    /**
     * The fullest form; use it when priority or a point list must be set, since no other
     * constructor reaches those fields.
     */
    public RouteParams(final RoutePoint destinationPoint, final RoutePoint startPoint, final int pointCount,
                       final boolean fromCache, final boolean avoidTolls, final int routeType, final String routeSummary,
                       final float distance, final String routeTag, final String destName, final int mode, final boolean hasTraffic,
                       List<WayPoint> wayPoints, final boolean initialized, final String extraInfo, final short priority,
                       List<LatLng> ps) {
        this.destinationPoint = destinationPoint;
        this.startPoint = startPoint;
        this.pointCount = pointCount;
        this.fromCache = fromCache;
        this.avoidTolls = avoidTolls;
        this.routeType = routeType;
        this.routeSummary = routeSummary;
        this.distance = distance;
        this.routeTag = routeTag;
        this.destName = destName;
        this.mode = mode;
        this.hasTraffic = hasTraffic;
        if (wayPoints != null && wayPoints.size() > 0) {
            this.waypoints.addAll(wayPoints);
        }
        this.initialized = initialized;
        this.extraInfo = extraInfo;
        this.priority = priority;
        // Same copy rule as for way points: a null or empty ps leaves points empty rather than
        // null.
        if (ps != null && ps.size() > 0) {
            this.points.addAll(ps);
        }
    }

    @Override
    public byte[] buildRequestBytes() throws NavigationPlanException {
        return null;
    }

    @Override
    public int getPlanType() {
        return 1;
    }

    @Override
    public String buildRequestParam(boolean useEncryptParam, int bizType, DriverRouteParamReq req) {
        return null;
    }
}
