package com.didichuxing.map.maprouter.sdk.base;

/** A session's trip scene: the trip scene of the session's orders on board. */
public class SessionTripScene extends TripScene {
    public SessionTripScene(MapRouterPoi startPoi, TripRouteDelegate routeDelegate, DriverInfo driverInfo) {
        super(startPoi, 0, routeDelegate, driverInfo);
    }
}
