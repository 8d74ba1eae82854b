package com.didi.hawiinav.data.route;

/** Stand-in for the navigation engine's route context record (a native engine, not rebuilt): the order and scene a route is followed for. */
public class RouteContext {
    public String orderId;
    public int scene;
}
