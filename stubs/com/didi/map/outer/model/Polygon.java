package com.didi.map.outer.model;

import com.didi.map.outer.map.DidiMap;

import java.util.List;

/**
 * Stand-in for the map engine's filled area (the map is a renderer): keeps the outline and the style
 * callers set and read back, draws nothing.
 */
public class Polygon implements MapElement {
    private final DidiMap map;
    private final String id;
    private final PolygonOptions options;
    private boolean visible = true;
    private float zoomScale = 1f;

    public Polygon(DidiMap map, String id, PolygonOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void remove() {
        if (map != null) {
            map.removeElement(this);
        }
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    public int getFillColor() {
        return options.getFillColor();
    }

    public void setFillColor(int color) {
        options.fillColor(color);
    }

    public int getStrokeColor() {
        return options.getStrokeColor();
    }

    public void setStrokeColor(int color) {
        options.strokeColor(color);
    }

    public void setStrokeWidth(float width) {
        options.strokeWidth(width);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }
}
