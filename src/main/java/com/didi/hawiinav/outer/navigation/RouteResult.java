package com.didi.hawiinav.outer.navigation;

import com.didi.hawiinav.route.data.RouteData;
import com.didi.navi.outer.navigation.NavRoute;

/**
 * A route that a route search gave, with the search's answer.
 */
public class RouteResult extends NavRoute {
    public RouteData routeData;
}
