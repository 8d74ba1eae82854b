package com.didi.hawiinav.outer.navigation;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.core.engine.car.CarNavEngine;
import com.didi.hawiinav.outer.state.NavigationState;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.core.element.TrafficEventElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation wrapper that route answers are parsed for: the map it draws on, the navigation engine following
 * the route, the route followed among the routes shown, the navigation's state the route planner reads, the
 * listeners told of the traffic events ahead, and the icons explaining unreasonable routes (by their place).
 */
public class NavigationWrapper_V2 {
    /** Told of the traffic events ahead on the route (null: none to show). */
    public interface TrafficEventListener {
        void onTrafficEventListChanged(List<TrafficEventElement> events);
    }

    private final DidiMap didiMap;
    private final CarNavEngine naviManager;
    private NaviRoute currentRoute;
    private final List<NaviRoute> routes = new ArrayList<>();
    private final NavigationState navigationFlag = new NavigationState(false);
    private HashMap<String, ReasonForUnreasonableRouteIconParam> unreasonableRouteIcons = new HashMap<>();
    private final List<TrafficEventListener> trafficEventListeners = new CopyOnWriteArrayList<>();

    public NavigationWrapper_V2(DidiMap didiMap, CarNavEngine naviManager) {
        this.didiMap = didiMap;
        this.naviManager = naviManager;
    }

    public DidiMap getDidiMap() {
        return didiMap;
    }

    public CarNavEngine getNaviManager() {
        return naviManager;
    }

    public NaviRoute getCurrentRoute() {
        return currentRoute;
    }

    public void setCurrentRoute(NaviRoute route) {
        currentRoute = route;
    }

    public void addTrafficEventListener(TrafficEventListener listener) {
        trafficEventListeners.add(listener);
    }

    public void onTrafficEventListChanged(List<TrafficEventElement> events) {
        for (TrafficEventListener listener : trafficEventListeners) {
            listener.onTrafficEventListChanged(events);
        }
    }

    /** The routes as the map kit's listeners take them (none for none). */
    public static ArrayList<NaviRoute> getArrayList(ArrayList<RouteResult> routes) {
        return routes == null ? null : new ArrayList<NaviRoute>(routes);
    }

    public NavigationState getNavigationFlag() {
        return navigationFlag;
    }

    /** The routes shown besides the one followed. */
    public void setRoutes(List<? extends NaviRoute> newRoutes) {
        routes.clear();
        if (newRoutes != null) {
            routes.addAll(newRoutes);
        }
    }

    /** The ids of the route followed and the others shown (numeric ids only). */
    public List<Long> getAllRouteIds() {
        List<Long> ids = new ArrayList<>();
        List<NaviRoute> all = new ArrayList<>(routes);
        if (currentRoute != null && !all.contains(currentRoute)) {
            all.add(0, currentRoute);
        }
        for (NaviRoute route : all) {
            try {
                ids.add(Long.valueOf(route.getRouteId()));
            } catch (NumberFormatException e) {
                // not a route of the route service
            }
        }
        return ids;
    }

    public int getAllRouteCount() {
        return getAllRouteIds().size();
    }

    /** A route's traffic events, for the engine following it. */
    public void setTrafficEventData(byte[] data, String routeId) {
        if (naviManager != null && data != null) {
            naviManager.setData(routeId, data, HWSystem.currentTime());
        }
    }

    /** The route answer's extend data (multi-route events), for the engine. */
    public void setExtendEventData(byte[] data) {
        if (naviManager != null && data != null) {
            naviManager.setData("extend", data, HWSystem.currentTime());
        }
    }

    public void setReasonForUnreasonableRouteIcon(HashMap<String, ReasonForUnreasonableRouteIconParam> icons) {
        unreasonableRouteIcons = icons != null ? icons : new HashMap<String, ReasonForUnreasonableRouteIconParam>();
    }

    public HashMap<String, ReasonForUnreasonableRouteIconParam> getReasonForUnreasonableRouteIcon() {
        return unreasonableRouteIcons;
    }
}
