package com.didi.hawiinav.route.parser;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.model.result.RouteSearchResult;
import com.didi.hawiinav.route.model.Anchor;

/**
 * Reads a route answer that a route requester got: the answer's bytes are decoded by the route
 * answer decoder (outer RouteParser.parseProto); each route is given the request's type and the
 * ends it was asked for, and the answer's code is the result's.
 */
public class RouteParser {
    private final byte[] data;

    public RouteParser(byte[] data) {
        this.data = data;
    }

    public ParseResult parse(int type, Anchor origin, Anchor destination) {
        ParseResult result = new ParseResult();
        RouteSearchResult answer = com.didi.hawiinav.outer.route.RouteParser.parseProto(data, null, 0, null,
                HWSystem.currentTime());
        if (answer == null) {
            return result;
        }
        result.code = answer.retCode;
        for (Route route : answer.routes) {
            route.setRouteIndex(type);
            route.setStartPoint(origin);
            route.setEndPoint(destination);
            result.routes.add(route);
        }
        return result;
    }
}
