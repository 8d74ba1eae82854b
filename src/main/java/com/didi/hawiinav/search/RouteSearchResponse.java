package com.didi.hawiinav.search;

import com.didi.hawiinav.model.result.RouteSearchResult;

/** A route search's answer code and its parsed result (null when nothing parsed). */
public class RouteSearchResponse {
    public final int retCode;
    public final RouteSearchResult result;

    public RouteSearchResponse(int retCode, RouteSearchResult result) {
        this.retCode = retCode;
        this.result = result;
    }
}
