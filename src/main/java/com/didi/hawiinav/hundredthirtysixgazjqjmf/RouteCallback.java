/*
 * Receives route updates through two overloads, one taking a Route and one taking a
 * CarRouteHelper.RouteInfo.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.core.engine.car.CarRouteHelper;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

public interface RouteCallback {

    void onRouteUpdate(Route route);

    void onRouteUpdate(CarRouteHelper.RouteInfo route);
}
