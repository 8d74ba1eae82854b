package com.didichuxing.map.maprouter.sdk.base;

/** A session's navigation scene: a pick-up scene of one of the session's orders. */
public class SessionNavScene extends PickupScene {
    public SessionNavScene(MapRouterPoi startPoi, RouteDelegate routeDelegate, DriverInfo driverInfo) {
        super(startPoi, 0, routeDelegate, driverInfo);
    }
}
