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

    /**
     * The order state the trip's presenter starts with (order.trip.BaseTripPresenter reads it): the order
     * on the trip (stage 2), going to the end of the route delegate's route.
     */
    public Object getOrderState() {
        RoutePoint end = routeDelegate == null ? null : routeDelegate.getEndPoint();
        OrderDestination destination = new OrderDestination();
        if (end != null) {
            destination.point = new com.didi.map.outer.model.LatLng(end.lat, end.lng);
            destination.uid = end.poiId;
            destination.name = end.name;
        }
        return new ProspectOrder(2, destination);
    }

    @Override
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }
}
