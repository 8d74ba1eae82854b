package com.didi.map.outer.model.animation;

/** Stand-in for the map engine's rotate animation under its older name: the same turn. */
public class RotateAnimation extends RotateAnimation2 {
    public RotateAnimation(float fromDegree, float toDegree, float pivotX, float pivotY, float pivotZ) {
        super(fromDegree, toDegree, pivotX, pivotY, pivotZ);
    }
}
