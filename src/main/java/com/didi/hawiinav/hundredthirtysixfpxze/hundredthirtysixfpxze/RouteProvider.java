package com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixfpxze;

import com.didi.hawiinav.outer.navigation.RouteResult;

/**
 * Route result provider
 */
public interface RouteProvider {

    /**
     * Get new route result
     *
     * @return route result
     */
    RouteResult getRoute();

    /**
     * Get original route result
     *
     * @return route result
     */
    RouteResult getOriginalRoute();
}
