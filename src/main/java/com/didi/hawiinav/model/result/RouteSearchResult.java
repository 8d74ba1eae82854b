package com.didi.hawiinav.model.result;

import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;

import java.util.ArrayList;

/** A parsed route answer: the service's code, the answer's kind (2 a guidance answer) and its routes. */
public class RouteSearchResult {
    public int retCode;
    public int type;
    public ArrayList<Route> routes = new ArrayList<>();
}
