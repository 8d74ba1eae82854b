package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.model.NavRouteInfo;

import java.util.List;

/** The navigation kit's data: holds what callers set and read back. */
public class NavRoute {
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

    protected NavRouteInfo routeInfo;
    protected String routeDetail;
    protected byte[] extraInfo;

    /** The guidance of the route; null before the engine gives it. */
    public NavRouteInfo getRouteInfo() {
        return routeInfo;
    }

    /** The route's description as the server words it; null without one. */
    public String getRouteDetail() {
        return routeDetail;
    }

    /** The route's extra data for the engine (its e-pass info); null without any. */
    public byte[] getExtraInfo() {
        return extraInfo;
    }
}
