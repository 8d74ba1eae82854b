package com.didi.map.outer.model;

/** Stand-in for the map engine's location marker options (the map is a renderer): where it stands, how it is turned. */
public class LocationMarkerOptions {
    private LatLng position;
    private float rotateAngle;

    public LocationMarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LocationMarkerOptions rotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }
}
