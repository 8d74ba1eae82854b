package com.didi.hawiinav.hundredthirtysixfpxze.hundredthirtysixfpxze;

import com.didi.hawiinav.outer.navigation.RouteResult;

/**
 * Route dynamic update callback
 */
public interface RouteCallback {
    /**
     * @param result Updated route result, or null
     * @param msg Status message
     */
    void onResult(RouteResult result, String msg);
}
