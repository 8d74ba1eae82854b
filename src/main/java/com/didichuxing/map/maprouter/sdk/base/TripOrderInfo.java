package com.didichuxing.map.maprouter.sdk.base;

/** The order a trip is navigated for: its city, the route the order was priced on, and its end. */
public class TripOrderInfo extends OrderInfo {
    public String cityId;
    public String routeId;
    public OrderPoi endPoi;

    public TripOrderInfo(String cityId, String routeId, OrderPoi endPoi) {
        this.cityId = cityId;
        this.routeId = routeId;
        this.endPoi = endPoi;
    }
}
