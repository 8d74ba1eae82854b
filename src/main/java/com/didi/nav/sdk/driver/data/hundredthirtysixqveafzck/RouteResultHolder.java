/*
 * Wraps one route result given at construction and returns that same reference through getValue;
 * there is no setter.
 */
package com.didi.nav.sdk.driver.data.hundredthirtysixqveafzck;

import com.didi.hawiinav.outer.navigation.RouteResult;

public class RouteResultHolder {
    private RouteResult value;
    public RouteResultHolder(RouteResult routeResult) {
        this.value = routeResult;
    }
    public RouteResult getValue() {
        return value;
    }
}
