package com.didi.hawiinav.outer.navigation;

import android.content.Context;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.engine.car.Config;
import com.didi.hawiinav.core.locator.MapLocationProvider;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavDataSource;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavLocationTracker;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavOptions;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavigationManager;
import com.didi.map.hundredthirtysixseqtrsa.RouteData;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.outer.navigation.NaviEventListener;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NaviRouteInfo;
import com.didi.navi.outer.navigation.NaviRouteModel;
import com.didi.navi.outer.navigation.NavigationCallback;
import com.didi.navi.outer.navigation.RouteCallback;

/**
 * The passenger's navigation: it follows the driver's route on the navigation engine (fed with the
 * locations it is given), keeps the route's id and the navigation's id (its start time), hands the
 * route's traffic to the engine, and tells its listener where on the route the car is and when it
 * has reached the route's end.
 */
public class PassengerNaviManager implements NavDataSource {
    private final NavigationManager navigation = new NavigationManager();
    private final NavLocationTracker locationTracker = new NavLocationTracker();
    private final CarEngineOptions carOptions = new CarEngineOptions();
    private NaviEventListener naviEventListener;
    private RouteCallback routeCallback;
    private NavigationCallback navigationCallback;
    private RouteResult route;
    private String routeId = "";
    private long naviId;
    private boolean navigating;
    private boolean arrived;

    public PassengerNaviManager(Context context) {
        navigation.init(new NavOptions(this, new Config()), context);
    }

    /** A route drawn from a route's data: its points, named sections, name and length. */
    public static NaviRoute buildRoute(RouteData routeData) {
        Route route = new Route(0, routeData.totalLength);
        if (routeData.points != null) {
            route.points.addAll(routeData.points);
        }
        route.roadNames.addAll(routeData.namedSections);
        route.routeName = routeData.name;
        return new RouteResult(route);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public MapLocationProvider getLocationProvider() {
        return locationTracker;
    }

    @Override
    public CarEngineOptions getCarOptions() {
        return carOptions;
    }

    public void setNaviEventListener(NaviEventListener listener) {
        this.naviEventListener = listener;
    }

    public void setRouteCallback(RouteCallback callback) {
        this.routeCallback = callback;
    }

    public void setNavigationCallback(NavigationCallback callback) {
        this.navigationCallback = callback;
    }

    /** The route to follow; a navigation under way moves onto it. */
    public void setRoute(RouteResult route, boolean trafficEnlarge) {
        this.route = route;
        this.routeId = route.getRouteId();
        this.arrived = false;
        if (navigating) {
            navigation.updateRoute(route.routeInfo);
        }
        if (routeCallback != null) {
            routeCallback.onRouteUpdate(route);
        }
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }

    public long getNaviId() {
        return naviId;
    }

    /** Puts the route given again on the engine. */
    public void calculateRoute() {
        if (route != null) {
            navigation.updateRoute(route.routeInfo);
        }
    }

    public void startNavigation() {
        if (route == null) {
            HWLog.log("navsdk", "PassengerNaviManager: no route to start on");
            return;
        }
        naviId = HWSystem.currentTime();
        arrived = false;
        navigating = true;
        navigation.startNav(route.routeInfo, false);
    }

    public void startSingleRoute() {
        startNavigation();
    }

    public void startMultiRouteNavigation() {
        startNavigation();
    }

    public void stopNavigation() {
        navigating = false;
        navigation.stopNav();
    }

    /** Stops and lets the route go. */
    public void finishNavigation() {
        stopNavigation();
        route = null;
        routeId = "";
    }

    /** Back to a navigation never started. */
    public void reset() {
        finishNavigation();
        naviId = 0;
        arrived = false;
    }

    public void updateTraffic(byte[] traffic) {
        navigation.setData("traffic", traffic, HWSystem.currentTime());
    }

    public void onStatusUpdate(String name, int errno, String errmsg) {
        HWLog.log("navsdk", "PassengerNaviManager status " + name + ": " + errno + " " + errmsg);
    }

    /** A location fix for the engine. */
    public void onLocationChanged(NaviLocation location, int src, String provider) {
        locationTracker.onLocationChanged(location, src, provider);
    }

    /**
     * The car's place matched on the route (the index of the route point it has passed): the
     * listener hears it, and hears of the arrival once the car has passed the route's last point.
     */
    public void onLocationChanged(LatLng position, int index, int offset, float speed) {
        if (route == null || naviEventListener == null) {
            return;
        }
        Route followed = route.routeInfo;
        NaviRouteInfo info = new NaviRouteInfo();
        info.index = index;
        info.indexValid = index >= 0 && index < followed.points.size();
        info.center = position;
        if (!followed.points.isEmpty()) {
            info.endPoint = followed.points.get(followed.points.size() - 1);
        }
        naviEventListener.onRouteInfoUpdated(routeId, info, new NaviRouteModel(route));
        if (!arrived && !followed.points.isEmpty() && index >= followed.points.size() - 1) {
            arrived = true;
            naviEventListener.onArrived(new NavArrivedEventBackInfo());
        }
    }
}
