package com.didi.navi.outer.json;

import java.util.List;

/**
 * A route or traffic answer as the planner reads it: the bytes and their charset, the service's code and extra,
 * when it was kept; for traffic, whether the rainbow was asked and when it expires, the server's time, the ETAs,
 * the optional routes' ETAs, the event and extend data, and the route lines it updates.
 */
public class RouteResultJson {
    public byte[] data;
    public String charset;
    public int retCode;
    public String extra;
    public long saveTime;
    public boolean needRainbow;
    public long rainbowExpireTime;
    public long serverTimestamp;
    public List<Integer> etas;
    public List<OptionalRouteEta> optionalRoutes;
    public byte[] eventData;
    public byte[] extendData;
    public boolean trafficUpdated;
    public RouteLineInfo mainRouteLine;
    public List<RouteLineInfo> otherRouteLines;

    /** An optional route's ETAs in seconds. */
    public static class OptionalRouteEta {
        public long routeId;
        public List<Integer> etaSecs;
    }
}
