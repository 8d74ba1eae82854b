package com.didi.map.request;

import com.didi.map.outer.model.LatLng;

import java.util.List;

/**
 * Stand-in for the map kit's route request parameters that a request signer signs: the start, heading, speed and
 * fix accuracy, the route left, the via points and end, the caller's own parameter and the request they come from.
 */
public class RouteRequestParams {
    public LatLng startLocation;
    public float direction;
    public float speed;
    public int accuracy;
    public String lastRouteId;
    public List<LatLng> viaLocations;
    public LatLng endLocation;
    public String customParam;
    public Object request;
}
