/*
 * Stand-in for the map engine (a renderer, not served by any registry): a plain polygon's settings.
 */
package com.didi.map.outer.model;

import java.util.List;

public class SimplePolygonOptions {
    private List<LatLng> points;
    private int zIndex;

    public List<LatLng> getPoints() {
        return points;
    }

    public SimplePolygonOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public int getZIndex() {
        return zIndex;
    }

    public SimplePolygonOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
