package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawiinav.core.engine.RouteLocation;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.outer.hundredthirtysixqveafzck.NavigationPlannerJson;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.json.RouteEventJson;
import com.didi.navi.outer.json.RouteRequestJson;
import com.didi.navi.outer.json.RouteResultJson;
import com.didi.navi.outer.json.TrafficResponse;
import com.didi.navi.outer.navigation.GpsLocation;
import com.didi.navi.outer.navigation.NavLocation;
import com.didi.navi.outer.navigation.NaviEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The driver navigation's route service client over the order route planner (NavigationPlannerJson): searches
 * and reroutes go to the order route service with the order's route request, the traffic of the route followed
 * is asked and read, and the routes answered are handed to the navigation manager (and the wrapper, when there is
 * one) so they can be chosen by id. The request listener hears a reroute start and end, and route events.
 */
public class RequestApiImpl implements RequestApi.Client {
    private final NavigationWrapper_V2 wrapper;
    private final NaviManager naviManager;
    private final NavigationPlannerJson planner;
    private NaviEventListener requestListener;

    public RequestApiImpl(NavigationWrapper_V2 wrapper, NaviManager naviManager) {
        this.wrapper = wrapper;
        this.naviManager = naviManager;
        this.planner = new NavigationPlannerJson(wrapper, false);
    }

    /** The order's route request the searches are made for. */
    public void setRouteRequest(RouteRequestJson request) {
        planner.setPrimaryRouteJson(request);
    }

    @Override
    public void setRequestListener(NaviEventListener listener) {
        this.requestListener = listener;
    }

    @Override
    public void setViaPoints(List<LatLng> points) {
        planner.setViaPoints(points);
    }

    /**
     * A search from the car's place (accuracy, heading, speed) to the end, through the via points, the mode being
     * the route's tag; tolls, highways and traffic are the order route service's to choose.
     */
    @Override
    public RouteResponse searchRoute(Context context, LatLng from, LatLng to, float accuracy, boolean tolls,
            boolean highway, boolean traffic, boolean pushed, List<LatLng> via, int direction, float speed,
            String mode, int type, int retry, long duration) throws Exception {
        if (from == null || to == null) {
            return null;
        }
        planner.setRerouting(false);
        return toResponse(planner.searchRoute(context, from, to, direction, false, true, false, false, via,
                (int) accuracy, speed, mode, type, 0, null, 0L, false, retry, null, false));
    }

    /** The route followed asked again from the car's last place, past the points it has passed. */
    @Override
    public RouteResponse refreshRoute(int isGuidance, int retryCount, int switchType, long duration, int routeType,
            int travelType, String location, int passedIndex) {
        RouteResult current = naviManager != null ? naviManager.getRoute() : null;
        NavLocation last = naviManager != null ? naviManager.getLastLocation() : null;
        if (current == null || current.routeInfo == null || last == null) {
            return null;
        }
        GpsLocation matched = new GpsLocation();
        matched.latitude = last.latitude;
        matched.longitude = last.longitude;
        matched.bearing = last.bearing;
        matched.speed = last.speed;
        matched.accuracy = last.accuracy;
        matched.time = last.time;
        long lastRouteId = 0L;
        try {
            lastRouteId = Long.parseLong(current.getRouteId());
        } catch (NumberFormatException e) {
            // not a route of the route service
        }
        if (requestListener != null) {
            requestListener.onRerouteStart();
        }
        planner.setRerouting(false);
        Route route = current.routeInfo;
        RouteResponse response = toResponse(planner.requestRouteWithRetry(isGuidance, route, route, switchType,
                lastRouteId, retryCount, matched, passedIndex));
        if (requestListener != null) {
            requestListener.onRerouteState(false);
        }
        return response;
    }

    @Override
    public RouteResponse parseRouteResponse(byte[] data) {
        return toResponse(planner.parseRouteBytes(data));
    }

    @Override
    public TrafficResponse fetchTraffic(String routeId, boolean needRainbow, boolean isMultiRoute,
            HashMap<Long, RouteLocation> routeLocations) {
        return toTraffic(planner.fetchTraffic(routeId, needRainbow, isMultiRoute, routeLocations));
    }

    @Override
    public TrafficResponse parseTraffic(Route route, byte[] data) {
        return toTraffic(planner.parseTraffic(route != null ? route.getRouteId() : "", data));
    }

    /** A route event: its traffic events go to the wrapper, and the listener hears the route refreshed. */
    @Override
    public void onRouteEvent(RouteEventJson event) {
        if (event == null) {
            return;
        }
        if (wrapper != null && event.data != null) {
            wrapper.setTrafficEventData(event.data, event.routeId);
        }
        if (requestListener != null) {
            requestListener.onRouteRefresh();
        }
    }

    /** Gives up a reroute waiting for the service's routes. */
    @Override
    public void cancel() {
        planner.setRerouting(true);
    }

    private RouteResponse toResponse(SearchResult result) {
        if (result == null) {
            return null;
        }
        RouteResponse response = new RouteResponse();
        response.code = result.code;
        response.requestId = result.routeTag;
        response.routes = result.routes != null ? new ArrayList<>(result.routes) : null;
        response.navInfo = new NavInfo();
        response.navInfo.mandatory = result.flag != 0;
        if (naviManager != null) {
            naviManager.addRoutes(response.routes);
        }
        if (wrapper != null && response.routes != null) {
            wrapper.setRoutes(response.routes);
        }
        return response;
    }

    private static TrafficResponse toTraffic(RouteResultJson json) {
        if (json == null) {
            return null;
        }
        TrafficResponse traffic = new TrafficResponse();
        traffic.data = json.data;
        traffic.dataTime = json.saveTime;
        traffic.etas = json.etas;
        traffic.etaTime = json.serverTimestamp;
        traffic.hasTraffic = json.trafficUpdated;
        traffic.trafficData = json.eventData;
        traffic.timeout = (int) json.rainbowExpireTime;
        return traffic;
    }
}
