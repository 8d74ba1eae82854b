/*
 * Turns a start-to-end PointF animation into small steps. Each call returns only how far the
 * interpolated offset has moved since the previous call, which suits callers that apply movement
 * incrementally.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

// Returns the change of the interpolated offset since the previous call.
public class PointFDeltaEvaluator implements TypeEvaluator<PointF> {
    private PointF lastResult;
    /**
     * Holds the offset from the previous call. It starts at (0,0), so the first call returns the
     * whole offset so far. It is kept for the life of the instance.
     */
    private PointF previous = new PointF();

    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float offsetX = (endValue.x - startValue.x) * fraction;
        float offsetY = (endValue.y - startValue.y) * fraction;
        // For example, with start (0,0) and end (10,0), fractions 0.5 and then 1 return (5,0) and
        // then another (5,0).
        float deltaX = offsetX - this.previous.x;
        float deltaY = offsetY - this.previous.y;
        if (this.lastResult != null) {
            this.lastResult.set(deltaX, deltaY);
        } else {
            this.lastResult = new PointF(deltaX, deltaY);
        }
        this.previous.set(offsetX, offsetY);
        return this.lastResult;
    }
}
