package com.didi.navi.outer.json;

/**
 * A traffic answer for the route followed: the navigation events' data and when they were kept, the ETAs and the
 * server's time of them, whether traffic came and its event bytes, and how long (ms) until it is asked again.
 */
public class TrafficResponse {
    public byte[] data;
    public long dataTime;
    public java.util.List<Integer> etas;
    public long etaTime;
    public boolean hasTraffic;
    public byte[] trafficData;
    public int timeout;
}
