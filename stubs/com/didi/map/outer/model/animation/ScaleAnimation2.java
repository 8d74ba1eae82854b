package com.didi.map.outer.model.animation;

import android.graphics.PointF;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's scaling of a marker (second form), from one scale to another. */
public class ScaleAnimation2 extends Animation2 {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public ScaleAnimation2(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public float getFromX() {
        return fromX;
    }

    public float getToX() {
        return toX;
    }

    public float getFromY() {
        return fromY;
    }

    public float getToY() {
        return toY;
    }

    @Override
    protected void end(Marker marker) {
        marker.setScale(new PointF(toX, toY));
    }
}
