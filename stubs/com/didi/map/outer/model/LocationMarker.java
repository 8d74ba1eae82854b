package com.didi.map.outer.model;

/**
 * Stand-in for the map engine's location marker (the map is a renderer): keeps the options set on
 * it and reads them back, draws nothing.
 */
public class LocationMarker {
    private LocationMarkerOptions options;

    public LocationMarker(LocationMarkerOptions options) {
        this.options = options;
    }

    /** A copy: changes to it show only once set back. */
    public LocationMarkerOptions getOptions() {
        return new LocationMarkerOptions().position(options.getPosition()).rotateAngle(options.getRotateAngle());
    }

    public void setOptions(LocationMarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public float getRotateAngle() {
        return options.getRotateAngle();
    }
}
