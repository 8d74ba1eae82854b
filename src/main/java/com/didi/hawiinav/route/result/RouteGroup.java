package com.didi.hawiinav.route.result;

import com.didi.hawiinav.hundredthirtysixseqtrsa.IdHolder;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

import java.util.ArrayList;

/**
 * Groups routes under a label with an id from IdHolder. This class does not keep count in step
 * with the size of routes.
 */
public class RouteGroup extends IdHolder {
    public String label;
    public ArrayList<Route> routes;
    public int count = 0;
    public static final int TYPE_A = 6;
    public static final int TYPE_B = 2;
    public static final int TYPE_C = 7;

}
