/*
 * Stand-in for the map engine (a renderer, not served by any registry): a traffic line's settings: its points, colours and each point's colour index.
 */
package com.didi.map.outer.model;

import java.util.List;

public class TrafficOptions {
    private List<LatLng> points;
    private int[] colors;
    private int[] colorIndexes;
    private float width;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable;
    private boolean arrow;

    public List<LatLng> getPoints() {
        return points;
    }

    public TrafficOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public int[] getColors() {
        return colors;
    }

    public TrafficOptions colors(int[] colors) {
        this.colors = colors;
        return this;
    }

    public int[] getColorIndexes() {
        return colorIndexes;
    }

    public TrafficOptions colorIndexes(int[] colorIndexes) {
        this.colorIndexes = colorIndexes;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public TrafficOptions width(float width) {
        this.width = width;
        return this;
    }

    public float getZIndex() {
        return zIndex;
    }

    public TrafficOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public TrafficOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public TrafficOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isArrow() {
        return arrow;
    }

    public TrafficOptions arrow(boolean arrow) {
        this.arrow = arrow;
        return this;
    }
}
