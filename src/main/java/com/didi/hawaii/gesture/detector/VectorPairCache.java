package com.didi.hawaii.gesture.detector;

/** The line from one pointer to another in the previous frame (first) and in this one (second). */
public final class VectorPairCache {
    private final float firstX;
    private final float firstY;
    private final float secondX;
    private final float secondY;

    public VectorPairCache(float firstX, float firstY, float secondX, float secondY) {
        this.firstX = firstX;
        this.firstY = firstY;
        this.secondX = secondX;
        this.secondY = secondY;
    }

    public float getFirstX() {
        return firstX;
    }

    public float getFirstY() {
        return firstY;
    }

    public float getSecondX() {
        return secondX;
    }

    public float getSecondY() {
        return secondY;
    }
}
