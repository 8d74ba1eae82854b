package com.didi.navi.outer.navigation;

/** What a navigation starts on: the route and whether to follow it in simulation. */
public class NaviRouteParam {
    public NaviRoute route;
    public boolean simulate;

    @Override
    public String toString() {
        return "NaviRouteParam{route=" + route + ", simulate=" + simulate + "}";
    }
}
