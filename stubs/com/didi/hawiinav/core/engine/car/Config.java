/*
 * Plain stand-in for the native car navigation engine's config.
 */
package com.didi.hawiinav.core.engine.car;

public class Config {
    private com.didi.hawiinav.hundredthirtysixfpxze.model.Route routeInfo;

    /** The route the engine's traffic is for. */
    public com.didi.hawiinav.hundredthirtysixfpxze.model.Route getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(com.didi.hawiinav.hundredthirtysixfpxze.model.Route routeInfo) {
        this.routeInfo = routeInfo;
    }
}
