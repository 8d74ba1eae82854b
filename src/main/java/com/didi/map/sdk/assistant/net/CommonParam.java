package com.didi.map.sdk.assistant.net;

/** What every request to the assistant server carries: the page, the driver, the order and where the driver is. */
public class CommonParam {
    public String curPage;
    public String driverId;
    public String driverPhone;
    public String driverToken;
    public String orderId;
    public double driverLocLat;
    public double driverLocLng;
    public String productid;
    public String accKey;
    public String requesterType;
}
