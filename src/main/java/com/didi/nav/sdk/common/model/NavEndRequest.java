package com.didi.nav.sdk.common.model;

import com.didi.nav.sdk.common.RoutePlanner;

/** Asks the view to show the end of navigation: the route's planner and what asked. */
public class NavEndRequest {
    public RoutePlanner planner;
    public String source;
}
