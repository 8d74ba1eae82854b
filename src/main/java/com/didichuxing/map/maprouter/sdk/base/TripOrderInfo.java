package com.didichuxing.map.maprouter.sdk.base;

/** The order a trip is navigated for: its city, the route the order was priced on, and its end. */
public class TripOrderInfo extends OrderInfo {
    public String cityId;
    public String routeId;
    public OrderPoi endPoi;
    /** The order's id (where the trip is for one order). */
    public String orderId;

    public TripOrderInfo(String cityId, String routeId, OrderPoi endPoi) {
        this.cityId = cityId;
        this.routeId = routeId;
        this.endPoi = endPoi;
    }

    public TripOrderInfo(String cityId, String routeId, OrderPoi endPoi, String orderId) {
        this(cityId, routeId, endPoi);
        this.orderId = orderId;
    }
}
