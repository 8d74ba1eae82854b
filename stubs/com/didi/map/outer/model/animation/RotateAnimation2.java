package com.didi.map.outer.model.animation;

import com.didi.map.outer.model.Marker;

/** Stand-in for the map engine's rotate animation of a marker, from one angle to another. */
public class RotateAnimation2 extends Animation2 {
    private final float fromDegree;
    private final float toDegree;

    public RotateAnimation2(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        this.fromDegree = fromDegree;
        this.toDegree = toDegree;
    }

    public float getFromDegree() {
        return fromDegree;
    }

    public float getToDegree() {
        return toDegree;
    }

    @Override
    protected void end(Marker marker) {
        marker.setRotation(toDegree);
    }
}
