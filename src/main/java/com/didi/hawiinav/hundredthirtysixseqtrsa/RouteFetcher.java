/*
 * Defines how a route is fetched. fetch takes a reroute flag, a request type and driver parameters
 * and returns a String. getRawBytes returns bytes, and getStatus returns an int to compare with
 * STATUS_NONE or STATUS_READY.
 */
package com.didi.hawiinav.hundredthirtysixseqtrsa;

import com.didi.hawiinav.outer.plan.NavigationPlanException;
import com.didi.navi.outer.json.DriverRouteParamReq;

public interface RouteFetcher {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_READY = 1;

    public String fetch(boolean isReroute, int requestType,
                        DriverRouteParamReq driverRouteParamReq) throws Error;

    public byte[] getRawBytes() throws NavigationPlanException;

    public int getStatus();
}
