package com.didichuxing.map.maprouter.sdk.base;

/**
 * The pick-up scene: 0 driving to the passenger, 1 waiting for them. It starts at the route's start
 * and keeps the route delegate that gives the route's points and hears of it.
 */
public class PickupScene extends MapRouterScene implements PickUpRouterContract {
    private final int pickupType;
    private final RouteDelegate routeDelegate;
    private final DriverInfo driverInfo;

    public PickupScene(MapRouterPoi startPoi, int pickupType, RouteDelegate routeDelegate, DriverInfo driverInfo) {
        super(startPoi);
        this.pickupType = pickupType;
        this.routeDelegate = routeDelegate;
        this.driverInfo = driverInfo;
    }

    public int getPickupType() {
        return pickupType;
    }

    public RouteDelegate getRouteDelegate() {
        return routeDelegate;
    }

    @Override
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }
}
