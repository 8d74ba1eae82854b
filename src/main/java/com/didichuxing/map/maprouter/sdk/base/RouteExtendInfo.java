package com.didichuxing.map.maprouter.sdk.base;

/** The map router kit's route extras that the route requests carry: the order and its passenger. */
public class RouteExtendInfo {
    private String passengerInfo;
    private String orderId;

    public void setPassengerInfo(String passengerInfo) {
        this.passengerInfo = passengerInfo;
    }

    public String getPassengerInfo() {
        return passengerInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
