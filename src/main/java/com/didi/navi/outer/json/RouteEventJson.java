package com.didi.navi.outer.json;

/** A route event the service sends on the route followed: the route, the event's kind and its data. */
public class RouteEventJson {
    public String routeId;
    public int eventType;
    public byte[] data;
}
