package com.didi.navi.outer.navigation;

/** A route planned (again) for a trip, as the navigation kit hands it on: valid when a route came. */
public class RouteEvent {
    private final NaviRoute route;

    public RouteEvent(NaviRoute route) {
        this.route = route;
    }

    public boolean isValid() {
        return route != null;
    }

    public NaviRoute getRoute() {
        return route;
    }
}
