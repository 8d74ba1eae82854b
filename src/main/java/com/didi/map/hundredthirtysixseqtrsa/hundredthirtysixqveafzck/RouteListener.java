package com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck;

import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;

/**
 * Notified when the set of routes or the current route changes.
 */
public interface RouteListener {
    void onRouteUpdate();

    /**
     * Receives all routes along with the id of the current one.
     */
    void onRouteUpdate(ArrayList<NaviRoute> mRoutes, String currentRouteId);
}
