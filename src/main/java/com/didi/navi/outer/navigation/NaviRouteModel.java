package com.didi.navi.outer.navigation;

/** The route a navigation event is about, as the navigation follows it. */
public class NaviRouteModel {
    public final NaviRoute route;

    public NaviRouteModel(NaviRoute route) {
        this.route = route;
    }
}
