package com.didi.hawiinav.outer.navigation;

/**
 * What the engine tells of the navigation it runs: the route's id and name.
 */
public class NavInfo {
    public int routeId;
    public String routeName;
}
