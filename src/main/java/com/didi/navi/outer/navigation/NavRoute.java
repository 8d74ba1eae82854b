package com.didi.navi.outer.navigation;

/** The navigation kit's data: holds what callers set and read back. */
public class NavRoute {
    protected String routeId = "";

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
