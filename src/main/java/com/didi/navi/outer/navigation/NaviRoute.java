package com.didi.navi.outer.navigation;

import java.util.ArrayList;

/** The navigation kit's data: holds what callers set and read back. */
public class NaviRoute extends NavRoute {
    /** The route's shape, from its start: empty until set. */
    public NaviRoute() {
        routePoints = new ArrayList<>();
    }
}
