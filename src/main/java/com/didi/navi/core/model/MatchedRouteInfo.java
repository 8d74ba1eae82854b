package com.didi.navi.core.model;

import com.didi.map.outer.model.LatLng;

/**
 * The navigation kit's data: where the engine matched the car on its route (the point, heading,
 * speed and accuracy of the fix, its time, and the route, link and shape index it lies on; -1 when
 * off the route).
 */
public class MatchedRouteInfo {
    protected LatLng pos;
    protected float direction;
    protected float speed;
    protected float accuracy;
    protected long timestamp;
    protected long matchedRouteId;
    protected int geoIndex = -1;
    protected double geoDistance;
    protected long linkId;

    public LatLng getPos() {
        return pos;
    }

    public float getDirection() {
        return direction;
    }

    public float getSpeed() {
        return speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getRouteId() {
        return matchedRouteId;
    }

    public int getGeoIndex() {
        return geoIndex;
    }

    public double getGeoDistance() {
        return geoDistance;
    }

    public long getLinkId() {
        return linkId;
    }
}
