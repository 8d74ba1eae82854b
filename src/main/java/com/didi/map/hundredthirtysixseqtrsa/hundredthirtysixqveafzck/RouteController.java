/*
 * Declares route display operations: clearing, resetting, and updateRoutes overloads taking
 * nothing, a count, or a NaviRoute list with a current id and an optional fit-view flag.
 */
package com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck;

import com.didi.navi.outer.navigation.NaviRoute;

import java.util.ArrayList;

public interface RouteController {
     void clearRoutes();
     void updateRoutes();
     void updateRoutes(int routeSize);
     void updateRoutes(ArrayList<NaviRoute> mRoutes, String currentRouteId);
     void updateRoutes(ArrayList<NaviRoute> mRoutes, String currentRouteId, boolean isNeedFitView);
     void reset();
}
