/*
 * Bridges the navigation adapter's route search to the nav contract's RouteSearcher. Each request
 * is passed on with the draw-line scene, and the adapter's callback is turned into one onSuccess
 * or onFail call on the caller's RouteSearch.Callback. The only state is the adapter given at
 * construction.
 */
package com.didi.nav.sdk.driver.order.nav;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.core.RouteSearch;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NaviRoute;
import com.didi.navi.outer.navigation.NavigationCallbacks;
import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

import java.util.ArrayList;
import java.util.List;

public class DriverRouteSearcher implements NavContract.RouteSearcher {

    /**
     * Set once in the constructor, and every search goes through it.
     */
    private NavigationAdapter navigationAdapter;

    public DriverRouteSearcher(NavigationAdapter navigationAdapter) {
        this.navigationAdapter = navigationAdapter;
    }

    @Override
    public void searchRoute(NaviPoi startPoi, NaviPoi endPoi, List<DriverRouteParamReq.WayPoint> waypoints, final RouteSearch.Callback searchListener) {
        // Searches with the draw-line scene; the result and failure callbacks reach searchListener,
        // while a start signal never reports back to it.
        navigationAdapter.searchRoute(startPoi, endPoi, waypoints,
                NavigationAdapter.SearchNavigationRouteScene.CALC_TYPE_DRAW_LINE,
                new NavigationCallbacks.SearchRouteCallback() {
                    @Override
                    public void onSearchRouteFail() {
                        // No error text exists on this path, so an empty message is passed.
                        searchListener.onFail("");
                    }

                    @Override
                    public void onSearchRouteResult(SearchRouteResultWrapper wrapper) {
                        // A null wrapper keeps routeList null and errMsg empty, so it ends in
                        // onFail("").
                        ArrayList<NaviRoute> routeList = null;
                        String errMsg = "";
                        if (wrapper != null) {
                            routeList = wrapper.getRoutes();
                            errMsg = wrapper.getErrMessage();
                        }
                        // Only the first route is passed on; otherwise the error message is reported
                        if (routeList != null && routeList.size() > 0 && routeList.get(0) != null) {
                            // For example, a wrapper with routes [A, B] reports only A, while a
                            // list whose first entry is null fails with the wrapper's error
                            // message even if B exists.
                            NaviRoute route = routeList.get(0);
                            // wrapper is non-null here, because routeList can only be non-null
                            // after being read from it.
                            searchListener.onSuccess(route, wrapper.getRecommendInfo());
                        } else {
                            searchListener.onFail(errMsg);
                        }
                    }

                    @Override
                    public void onSearchRouteStart() {
                    }
                });
    }
}
