package com.didi.common.map.model;

/** The map kit's marker rotation: the angle a marker is drawn at. */
public class Rotation {
    private final float angle;

    public Rotation(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }
}
