/*
 * Stand-in for the map engine's camera state (a renderer): where the camera looks, its zoom,
 * rotation and skew.
 */
package com.didi.hawaii.mapsdkv2.core;

import com.didi.map.outer.model.LatLng;

public class PositionState {
    private LatLng position;
    private float zoom;
    private float rotation;
    private float skew;

    public PositionState(LatLng position, float zoom, float rotation, float skew) {
        set(position, zoom, rotation, skew);
    }

    public void set(LatLng position, float zoom, float rotation, float skew) {
        this.position = position;
        this.zoom = zoom;
        this.rotation = rotation;
        this.skew = skew;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getZoom() {
        return zoom;
    }

    public float getRotation() {
        return rotation;
    }

    public float getSkew() {
        return skew;
    }
}
