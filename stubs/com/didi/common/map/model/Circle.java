package com.didi.common.map.model;

import com.didi.common.map.Map;

/** Stand-in for the map kit's circle on a map (the map is a renderer): keeps its state, draws nothing. */
public class Circle extends ElementBase<CircleOptions> {
    private int alpha = 255;

    public Circle(Map map, String id, String tag, CircleOptions options) {
        super(map, id, tag, options);
    }

    public LatLng getCenter() {
        return options.getCenter();
    }

    public void setCenter(LatLng center) {
        options.center(center);
    }

    public double getRadius() {
        return options.getRadius();
    }

    public void setRadius(double radius) {
        options.radius(radius);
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

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setZIndex(int zIndex) {
        options.zIndex(zIndex);
    }

    @Override
    public int getZIndex() {
        return options.getZIndex();
    }

    /** The map kit tags a circle with the settings it was drawn from. */
    @Override
    public Object getTag() {
        Object tag = super.getTag();
        return tag != null ? tag : getOptions();
    }
}
