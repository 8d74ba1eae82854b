package com.didi.nav.sdk.driver.order.business;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.common.route.RouteApi;
import com.didi.nav.sdk.driver.order.nav.DriverRouteSearcher;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationRoute;

import java.util.List;

/** An order page's navigator: the navigation adapter its order is routed through. */
public class OrderNavigator implements OrderContract.Navigator, com.didi.nav.sdk.driver.order.waiting.NavHost.RouteFetcher {
    protected final NavigationAdapter navigationAdapter;

    public OrderNavigator(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    /** Searches a drawn route through the adapter and hands it on as the route the page draws. */
    @Override
    public void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                             final RouteApi.RouteCallback callback) {
        new DriverRouteSearcher(navigationAdapter).searchRoute(start, end, wayPoints, new RouteSearch.Callback() {
            @Override
            public void onSuccess(NaviRoute route, String recommendInfo) {
                callback.onSuccess(new NavigationRoute(route.getRouteId(), route.getRoutePoints(), null, null, null),
                        recommendInfo);
            }

            @Override
            public void onFail(String errMsg) {
                callback.onFail(errMsg);
            }
        });
    }

    /** A waiting page's route fetch is the same request. */
    @Override
    public void fetchRoute(NaviPoi from, NaviPoi to, List<DriverRouteParamReq.WayPoint> wayPoints,
                           RouteApi.RouteCallback callback) {
        requestRoute(from, to, wayPoints, callback);
    }
}
