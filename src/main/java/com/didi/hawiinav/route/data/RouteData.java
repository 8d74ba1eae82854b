package com.didi.hawiinav.route.data;

/**
 * A route search's answer as the navigation reads it; a dynamic update names the route it
 * replaces.
 */
public class RouteData {
    public DynamicInfo dynamicInfo;

    public static class DynamicInfo {
        public String originalRouteId;
    }
}
