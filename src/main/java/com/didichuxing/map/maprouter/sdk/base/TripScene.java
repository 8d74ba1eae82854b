package com.didichuxing.map.maprouter.sdk.base;

/**
 * The trip scene: 0 and 2 navigating to the destination, 1 previewing the trip. It starts at the
 * route's start and keeps the route delegate that gives the route's points and hears of it.
 */
public class TripScene extends MapRouterScene implements TripRouterContract {
    private final int tripType;
    private final TripRouteDelegate routeDelegate;
    private final DriverInfo driverInfo;

    public TripScene(MapRouterPoi startPoi, int tripType, TripRouteDelegate routeDelegate, DriverInfo driverInfo) {
        super(startPoi);
        this.tripType = tripType;
        this.routeDelegate = routeDelegate;
        this.driverInfo = driverInfo;
    }

    public int getTripType() {
        return tripType;
    }

    public TripRouteDelegate getRouteDelegate() {
        return routeDelegate;
    }

    @Override
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }
}
