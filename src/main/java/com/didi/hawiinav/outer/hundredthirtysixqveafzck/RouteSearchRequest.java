package com.didi.hawiinav.outer.hundredthirtysixqveafzck;

import android.graphics.Point;

import com.didi.hawiinav.common.utils.GeoUtils;
import com.didi.hawiinav.route.model.RoutePoint;
import com.didi.hawiinav.waypoint.ViaPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.GpsLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * The route planner's search request: its ends, the search mode (2 a first search, 0 at a yaw), a simple route or
 * one for guidance, the traffic and plate asked, the car's heading, the route left and the one taken (a reroute),
 * how far along it the car is, the via points and the route's tag; the car's speed and fix accuracy, the points
 * to pass and its recent track.
 */
public class RouteSearchRequest {
    public RoutePoint startPoint;
    public RoutePoint endPoint;
    public int searchMode;
    public boolean simpleRoute;
    public boolean naviFlag;
    public int traffic;
    public String license;
    public float direction;
    public String lastRouteId;
    public String nextRouteId;
    public int passedIndex;
    public boolean isCalculateRoute;
    public List<ViaPoint> viaPointList;
    public String routeTag;
    public final List<LatLng> points = new ArrayList<>();
    public List<GpsLocation> historyPoints;
    private int accuracy;
    private float speed;
    private boolean trafficFlag;

    public RouteSearchRequest(RoutePoint startPoint, RoutePoint endPoint, int searchMode, boolean simpleRoute,
            boolean naviFlag, int traffic, String license, float direction, String lastRouteId, String nextRouteId,
            int passedIndex, boolean isCalculateRoute, List<ViaPoint> viaPointList, String routeTag) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.searchMode = searchMode;
        this.simpleRoute = simpleRoute;
        this.naviFlag = naviFlag;
        this.traffic = traffic;
        this.license = license;
        this.direction = direction;
        this.lastRouteId = lastRouteId;
        this.nextRouteId = nextRouteId;
        this.passedIndex = passedIndex;
        this.isCalculateRoute = isCalculateRoute;
        this.viaPointList = viaPointList;
        this.routeTag = routeTag;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTrafficFlag(boolean trafficFlag) {
        this.trafficFlag = trafficFlag;
    }

    public void setRouteTag(String routeTag) {
        this.routeTag = routeTag;
    }

    /**
     * The route engine's query for this search (positions in millionths of a degree, x the longitude): request
     * type (1 a search, 2 a reroute), the ends, the points to pass, mode and kind of search, the car's heading,
     * speed and accuracy, the route taken and how far along, and the tag. None without both ends. The order's
     * own parameters go in the route request message around it.
     */
    public String buildUrl(boolean rerouting, int naviType, DriverRouteParamReq req) {
        if (startPoint == null || startPoint.location == null || endPoint == null || endPoint.location == null) {
            return null;
        }
        Point start = GeoUtils.toPoint(startPoint.location);
        Point end = GeoUtils.toPoint(endPoint.location);
        StringBuilder url = new StringBuilder("?rt=").append(rerouting ? 2 : 1)
                .append("&start=").append(start.x).append(',').append(start.y)
                .append("&end=").append(end.x).append(',').append(end.y);
        if (!points.isEmpty()) {
            url.append("&via=");
            for (int i = 0; i < points.size(); i++) {
                Point via = GeoUtils.toPoint(points.get(i));
                url.append(i > 0 ? ";" : "").append(via.x).append(',').append(via.y);
            }
        }
        url.append("&mode=").append(searchMode).append("&navitype=").append(naviType)
                .append("&simple=").append(simpleRoute ? 1 : 0).append("&navi=").append(naviFlag ? 1 : 0)
                .append("&traffic=").append(trafficFlag ? 1 : traffic)
                .append("&angle=").append(direction).append("&speed=").append(speed).append("&acc=").append(accuracy);
        if (nextRouteId != null && !nextRouteId.isEmpty()) {
            url.append("&nextrouteid=").append(nextRouteId).append("&passed=").append(passedIndex);
        }
        if (routeTag != null && !routeTag.isEmpty()) {
            url.append("&routetag=").append(routeTag);
        }
        return url.toString();
    }
}
