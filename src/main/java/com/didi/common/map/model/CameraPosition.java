package com.didi.common.map.model;

/** The map kit's camera state: target, zoom, bearing and tilt. */
public class CameraPosition {
    public LatLng target;
    public double zoom;
    public float bearing;
    public float tilt;

    public CameraPosition(LatLng target, double zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
