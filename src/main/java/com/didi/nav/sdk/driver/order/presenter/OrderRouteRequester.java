package com.didi.nav.sdk.driver.order.presenter;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.nav.sdk.driver.order.nav.DriverRouteSearcher;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

/** An order page's route requester: the navigation adapter its routes are asked through. */
public class OrderRouteRequester implements OrderContract.RouteRequester {
    protected final NavigationAdapter navigationAdapter;

    public OrderRouteRequester(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    /** Searches through the page's navigation adapter, as a drawn (not navigated) route. */
    @Override
    public void requestRoute(NaviPoi start, NaviPoi end, List<DriverRouteParamReq.WayPoint> wayPoints,
                             RouteSearch.Callback callback) {
        new DriverRouteSearcher(navigationAdapter).searchRoute(start, end, wayPoints, callback);
    }
}
