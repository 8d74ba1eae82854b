/*
 * Public-field bundle for one route request: origin, destination, optional waypoints, a raw
 * payload and numeric route options.
 */
package com.didi.map.hundredthirtysixseqtrsa;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class RouteRequestParams {
    /**
     * Null until a caller sets it.
     */
    public byte[] payload = null;

    public LatLng origin;

    public LatLng destination;

    public List<LatLng> waypoints;

    public String mode;

    public float bearing;
    public float weight;

    public com.didi.navi.outer.navigation.NaviRouteInfo routeInfo;

    public int routeType;

    public int strategy;
}
