package com.didi.hawiinav.route.data;

/**
 * A route search's answer as the navigation reads it; a dynamic update names the route it
 * replaces.
 */
public class RouteData {
    public DynamicInfo dynamicInfo;
    /** The answer's kind (2 routes, 6 a reroute's routes, 7 a flag without routes), its flag and routes. */
    public int status;
    public int flag;
    public java.util.List<com.didi.hawiinav.hundredthirtysixfpxze.model.Route> routes;

    public static class DynamicInfo {
        public String originalRouteId;
    }
}
