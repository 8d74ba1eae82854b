package com.didi.navi.outer.json;

/** A route's data as the order service hands it to the passenger's navigation: its traffic, and the enlarged traffic for the map while it has some. */
public class RouteJsonData {
    public byte[] routeTraffic;
    public boolean hasTraffic;
    public byte[] trafficData;
}
