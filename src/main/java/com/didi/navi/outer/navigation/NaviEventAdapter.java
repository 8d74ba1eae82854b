package com.didi.navi.outer.navigation;

import com.didi.navi.core.model.NavArrivedEventBackInfo;

/** A NaviEventListener that ignores every event; a listener overrides the ones it wants. */
public class NaviEventAdapter implements NaviEventListener {
    @Override
    public void onArrived(NavArrivedEventBackInfo info) {
    }

    @Override
    public void onRouteInfoUpdated(String routeId, NaviRouteInfo info, NaviRouteModel model) {
    }
}
