package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.route.RouteResult;

/**
 * Pairs a route with the scene it was searched for. Neither value is checked for null.
 */
public class SearchRouteParams {
    private RouteResult route;
    private NavigationAdapter.SearchNavigationRouteScene scene;

    public SearchRouteParams(RouteResult route, NavigationAdapter.SearchNavigationRouteScene scene) {
        this.route = route;
        this.scene = scene;
    }

    public RouteResult getRoute() {
        return route;
    }

    public NavigationAdapter.SearchNavigationRouteScene getScene() {
        return scene;
    }
}
