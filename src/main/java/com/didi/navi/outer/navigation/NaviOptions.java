package com.didi.navi.outer.navigation;

/** The navigation's options for its routes: the route type and the travel type asked (0 the defaults). */
public class NaviOptions {
    public int routeType;
    public int travelType;
}
