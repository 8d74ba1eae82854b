/*
 * Stand-in for the map engine (a renderer, not served by any registry): a circle's settings.
 */
package com.didi.map.outer.model;

public class CircleOptions {
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable;

    public LatLng getCenter() {
        return center;
    }

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public double getRadius() {
        return radius;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public int getFillColor() {
        return fillColor;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public CircleOptions strokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public CircleOptions strokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public CircleOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public CircleOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public CircleOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
