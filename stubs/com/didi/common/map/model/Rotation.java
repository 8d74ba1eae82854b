package com.didi.common.map.model;

/** Stand-in for the map kit's marker rotation (renderer side): the angle a marker is drawn at. */
public class Rotation {
    private final float angle;

    public Rotation(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }
}
