package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/** The navigation kit's data: holds what callers set and read back. */
public class NavRoute extends Route {
    protected String routeId = "";
    protected List<LatLng> routePoints;

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    /** The route's points from start to end; null before any are set. */
    public List<LatLng> getRoutePoints() {
        return routePoints;
    }

    public void setRoutePoints(List<LatLng> routePoints) {
        this.routePoints = routePoints;
    }
}
