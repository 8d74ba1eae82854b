package com.didi.hawiinav.outer.navigation;

import com.didi.navi.outer.json.RouteResultJson;

import java.util.List;

/** A route search's outcome: the service's code, the answer's tag and flag, its routes, and the raw answer. */
public class SearchResult {
    public int code;
    public String routeTag;
    public int flag;
    public List<RouteResult> routes;
    public RouteResultJson routeParams;
}
