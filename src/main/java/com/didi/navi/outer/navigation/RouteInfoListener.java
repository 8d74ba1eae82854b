package com.didi.navi.outer.navigation;

/** Hears where on its route the car now is. */
public interface RouteInfoListener {
    void onRouteInfo(NaviRouteInfo info);
}
