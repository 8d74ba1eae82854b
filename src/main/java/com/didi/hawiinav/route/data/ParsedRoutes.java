package com.didi.hawiinav.route.data;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

import java.util.ArrayList;
import java.util.List;

/** A route answer parsed for the route planner: the service's code, the routes, and the answer's flag and extra. */
public class ParsedRoutes {
    public int code;
    public List<Route> routes = new ArrayList<>();
    public int flag;
    public String extra;
}
