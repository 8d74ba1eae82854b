package com.didi.hawiinav.search;

import com.didi.navi.outer.json.RouteResultJson;

/** A route search's answer: the service's code, the parsed route data, the answer's tag and the raw answer. */
public class RouteResponse {
    public int code;
    public Object data;
    public String tag;
    public RouteResultJson routeParams;

    public RouteResponse(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
