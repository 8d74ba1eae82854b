package com.didi.hawiinav.core.engine;

public class PointAction {
    /**
     * 动作分段的数量
     */
    public int actionLength;
    /**
     * action
     */
    public int actionType;
    /**
     * 动作的flag
     */
    public int flags;
    /**
     * curCutPoint index
     */
    public int pointIndex;
    /**
     * curCutPoint belong to sourcePoints index
     */
    public int sourceIndex;
    public double distance;
    /**
     * point % in same action Type
     */
    public float progress;

    /**
     * Copies only pointIndex and actionLength; actionType, flags, sourceIndex, distance and
     * progress keep their current values.
     */
    public void copyFrom(PointAction point) {
        this.pointIndex = point.pointIndex;
        this.actionLength = point.actionLength;
    }

    @Override
    public String toString() {
        return "[pointIndex:" + pointIndex + ",actionLength:" + actionLength + "]";
    }
}
