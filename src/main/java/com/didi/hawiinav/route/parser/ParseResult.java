package com.didi.hawiinav.route.parser;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

import java.util.ArrayList;

/** A route answer parsed: the service's code, whether its route is mandatory, the routes and the recommendation. */
public class ParseResult {
    public int code;
    public int mandatory;
    public ArrayList<Route> routes = new ArrayList<>();
    public String recommendInfo = "";
}
