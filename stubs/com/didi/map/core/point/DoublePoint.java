package com.didi.map.core.point;

/** Stand-in for the map engine's point with double coordinates (screen pixels or degrees). */
public class DoublePoint {
    public double x;
    public double y;

    public DoublePoint() {
    }

    public DoublePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
