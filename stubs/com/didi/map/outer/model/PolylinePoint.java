/*
 * Stand-in for the map engine (a renderer, not served by any registry): a point of a line with its own colour.
 */
package com.didi.map.outer.model;

public class PolylinePoint {
    private LatLng latLng;
    private int color;

    public LatLng getLatLng() {
        return latLng;
    }

    public PolylinePoint latLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public int getColor() {
        return color;
    }

    public PolylinePoint color(int color) {
        this.color = color;
        return this;
    }
}
