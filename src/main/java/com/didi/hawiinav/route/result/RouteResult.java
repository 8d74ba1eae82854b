package com.didi.hawiinav.route.result;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

import java.util.ArrayList;

/**
 * Carries a message, a route list, a finished flag and selectedIndex, which starts at -1.
 */
public class RouteResult {

    public String message;
    public ArrayList<Route> routes;
    public int selectedIndex = -1;
    public boolean finished = false;
}
