package com.didi.map.constant;

/**
 * Stand-in for the map kit's route service addresses (a server): each is a path on the route
 * server, which is the app's host setting (HostConstant) when the request is sent (AsyncNetUtils).
 */
public final class RouteUrls {
    public static final String DEFAULT_ROUTE_URL = "/navi/v1/driver/route";
    public static final String ALT_ROUTE_URL = "/navi/v1/driver/route/alt";
    public static final String SPECIAL_SCENE_ROUTE_URL = "/navi/v1/selfnavi/route";
    public static final String SCENE_10000_ROUTE_URL = "/navi/v1/scene/route";
    public static final String PACK_ROUTE_URL = "/navi/v1/driver/route/pack";
    public static final String SPECIAL_SCENE_PACK_ROUTE_URL = "/navi/v1/selfnavi/route/pack";

    private RouteUrls() {
    }
}
