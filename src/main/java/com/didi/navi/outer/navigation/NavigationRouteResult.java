package com.didi.navi.outer.navigation;

/** A route the navigation planned again: the route, and whether it is another than the one held. */
public class NavigationRouteResult {
    private final NavRoute route;
    private final boolean routeChanged;

    public NavigationRouteResult(NavRoute route, boolean routeChanged) {
        this.route = route;
        this.routeChanged = routeChanged;
    }

    public NavRoute getRoute() {
        return route;
    }

    public boolean isRouteChanged() {
        return routeChanged;
    }
}
