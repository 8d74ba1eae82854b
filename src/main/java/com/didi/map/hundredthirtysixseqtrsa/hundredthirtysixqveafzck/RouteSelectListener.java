/*
 * One-method callback taking a NaviRoute, so a lambda can implement it.
 */
package com.didi.map.hundredthirtysixseqtrsa.hundredthirtysixqveafzck;

import com.didi.navi.outer.navigation.NaviRoute;

public interface RouteSelectListener {
    void onRouteSelected(NaviRoute route);
}
