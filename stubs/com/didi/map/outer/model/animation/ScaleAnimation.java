package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's scaling of a marker to a scale on each axis; a marker here has no size, so it ends with nothing to change. */
public class ScaleAnimation extends Animation2 {
    private final float scaleX;
    private final float scaleY;

    public ScaleAnimation(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    protected void end(Marker marker) {
    }
}
