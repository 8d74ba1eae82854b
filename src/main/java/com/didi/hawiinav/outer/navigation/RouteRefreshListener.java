package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.core.engine.car.CarRouteHelper;

/** Told when the route followed is to be asked again. */
public interface RouteRefreshListener {
    void onRefresh(CarRouteHelper.RefreshEvent event);
}
