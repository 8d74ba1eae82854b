package com.didi.hawiinav.route.data;

import com.didi.hawaii.utils.HWSystem;
import com.didi.hawiinav.hundredthirtysixfpxze.model.Route;
import com.didi.hawiinav.model.result.RouteSearchResult;
import com.didi.hawiinav.outer.route.RouteParser;
import com.didi.hawiinav.route.model.RoutePoint;

/**
 * Reads a route answer the route planner got: the answer's bytes are decoded by the route answer decoder
 * (RouteParser.parseProto, in the search's kind, which picks the ETA tags of scene searches); each route is given
 * the ends it was asked for, and the answer's code is the result's.
 */
public class RouteDataParser {
    private final byte[] data;

    public RouteDataParser(byte[] data) {
        this.data = data;
    }

    public ParsedRoutes parse(int type, RoutePoint origin, RoutePoint destination) {
        ParsedRoutes parsed = new ParsedRoutes();
        RouteSearchResult answer = RouteParser.parseProto(data, null, type, null, HWSystem.currentTime());
        parsed.code = answer.retCode;
        for (Route route : answer.routes) {
            route.setStartPoint(origin);
            route.setEndPoint(destination);
            parsed.routes.add(route);
        }
        return parsed;
    }
}
