/*
 * Bundles a route result with the scene of the route search and, when the second constructor is
 * used, a destination. The three-argument constructor first delegates to the two-argument one and
 * then sets destination. With the two-argument form, destination stays null, so callers of
 * getDestination must handle null.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import com.didi.nav.sdk.common.NavigationAdapter;
import com.didi.nav.sdk.common.data.NavDestination;
import com.didi.hawiinav.outer.navigation.RouteResult;

public class SearchRouteParams {
    private RouteResult route;
    private NavigationAdapter.SearchNavigationRouteScene scene;

    public SearchRouteParams(RouteResult route, NavigationAdapter.SearchNavigationRouteScene scene) {
        this.route = route;
        this.scene = scene;
    }

    /** The new end a passenger picked, with the route searched to it. */
    public SearchRouteParams(RouteResult route, NavigationAdapter.SearchNavigationRouteScene scene, NavDestination destination) {
        this(route, scene);
        this.destination = destination;
    }

    /**
     * Declared after the constructors, this is still a plain field that defaults to null until the
     * three-argument constructor assigns it.
     */
    private NavDestination destination;

    public NavDestination getDestination() {
        return destination;
    }

    public RouteResult getRoute() {
        return route;
    }

    public NavigationAdapter.SearchNavigationRouteScene getScene() {
        return scene;
    }
}
