package com.didi.navi.outer.navigation;

/** Hears each route the passenger's navigation is given to follow. */
public interface RouteCallback {
    void onRouteUpdate(NaviRoute route);
}
