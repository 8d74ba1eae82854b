package com.didi.hawiinav.outer.navigation;

/**
 * What the engine tells of the navigation it runs: the route's id and name, and whether the route must be followed.
 */
public class NavInfo {
    public int routeId;
    public String routeName;
    public boolean mandatory;
}
