package com.didi.hawiinav.outer.navigation;

import java.util.ArrayList;

/** A driver route request's answer: the service's code, the routes, the request's tag, the navigation's info. */
public class RouteResponse {
    public int code;
    public ArrayList<RouteResult> routes;
    public String requestId;
    public NavInfo navInfo;
}
