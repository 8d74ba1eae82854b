package com.didi.navi.outer.navigation;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviRoute extends NavRoute {
    /** The route's shape, from its start. */
    private final List<LatLng> routePoints = new ArrayList<>();

    public List<LatLng> getRoutePoints() {
        return routePoints;
    }
}
