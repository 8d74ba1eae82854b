package com.didi.map.constant;

/**
 * Stand-in for the navigation kit's service constants (a server): the order route, route GET and traffic
 * services are paths on the route server, which is the app's host setting (HostConstant); this is the driver
 * app.
 */
public final class NaviConstants {
    public static boolean isDriverApp = true;
    public static final String orderRouteUrl = "/navi/v1/driver/orderroute";
    public static final String routeGetUrl = HostConstant.getROUTE_SERVER() + "/navi/v1/driver/orderroute/get";
    public static final String routeEnginePrefix = HostConstant.getROUTE_SERVER() + "/navi/v1/driver/route";
    public static final String trafficUrl = "/navi/v1/driver/traffic";
    public static final String trafficSpecialUrl = "/navi/v1/selfnavi/traffic";
    public static final String trafficTestUrl = "/navi/v1/scene/traffic";

    private NaviConstants() {
    }
}
