/*
 * Callback that receives a whole list of NaviRoute objects in one call.
 */
package com.didi.common.navigation.hundredthirtysixqveafzck.hundredthirtysixfpxze;

import com.didi.common.navigation.data.NaviRoute;

import java.util.List;

public interface RouteListCallback {
    public void onRouteList(List<NaviRoute> routes);
}
