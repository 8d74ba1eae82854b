package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.core.engine.car.CarNavEngine;
import com.didi.map.core.element.TrafficEventElement;
import com.didi.map.outer.map.DidiMap;
import com.didi.navi.outer.navigation.NaviRoute;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The navigation wrapper that route answers are parsed for: the map it draws on, the navigation engine following
 * the route, the route followed and the listeners told of the traffic events ahead.
 */
public class NavigationWrapper_V2 {
    /** Told of the traffic events ahead on the route (null: none to show). */
    public interface TrafficEventListener {
        void onTrafficEventListChanged(List<TrafficEventElement> events);
    }

    private final DidiMap didiMap;
    private final CarNavEngine naviManager;
    private NaviRoute currentRoute;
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
}
