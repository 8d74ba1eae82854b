/*
 * One step for the marker, fixed when it is built: the target location, whether the marker turns
 * toward it, and how many milliseconds the step animates. MoveControllerImpl reads point, rotate
 * and duration.
 */
package com.didi.map.hawaii.slidingdowngrade.move;

import com.didi.map.hawaii.slidingdowngrade.model.LocationPoint;

public class MovePoint {
    private LocationPoint point;

    private boolean rotate;

    private float rotation;

    private int duration;

    public MovePoint(LocationPoint point, boolean rotate, float rotation,
                  int duration) {
        this.point = point;
        this.rotate = rotate;
        this.rotation = rotation;
        this.duration = duration;
    }

    public LocationPoint getPoint() {
        return point;
    }

    public boolean isRotate() {
        return rotate;
    }

    public float getRotation() {
        return rotation;
    }

    public int getDuration() {
        return duration;
    }
}
