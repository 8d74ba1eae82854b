package com.didi.common.map.model;

import java.util.ArrayList;
import java.util.List;

/** The map kit's line settings: kept as set and read back. */
public class LineOptions {

    /** A run of points [start, end) drawn in one colour. */
    public static class ColorSegment {
        public int start;
        public int end;
        public int color;

        public ColorSegment(int start, int end, int color) {
            this.start = start;
            this.end = end;
            this.color = color;
        }
    }

    private List<LatLng> points = new ArrayList<>();
    private int color;
    private int borderColor;
    private float width;
    private int type;
    private int lineType;
    private int zIndex;
    private int layer;
    private String texture;
    private boolean dotted;
    private float dashLength;
    private double dashGap;

    public LineOptions points(List<LatLng> points) {
        this.points = points == null ? new ArrayList<>() : new ArrayList<>(points);
        return this;
    }

    public LineOptions color(int color) {
        this.color = color;
        return this;
    }

    public LineOptions width(float width) {
        this.width = width;
        return this;
    }

    public LineOptions type(int type) {
        this.type = type;
        return this;
    }

    public LineOptions lineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public void setPoints(List<LatLng> points) {
        points(points);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setTexture(String texture) {
        this.texture = texture;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
    }

    public void setDashLength(float dashLength) {
        this.dashLength = dashLength;
    }

    public void setDashGap(double dashGap) {
        this.dashGap = dashGap;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getWidth() {
        return width;
    }

    public int getType() {
        return type;
    }

    public int getLineType() {
        return lineType;
    }

    public int getZIndex() {
        return zIndex;
    }
}
