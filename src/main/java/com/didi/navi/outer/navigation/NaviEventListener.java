package com.didi.navi.outer.navigation;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

/** Hears the navigation's events: arrival at the route's end, and where on the route the car now is. */
public interface NaviEventListener {
    void onArrived(NavArrivedEventBackInfo info);

    void onRouteInfoUpdated(String routeId, NaviRouteInfo info, NaviRouteModel model);
}
