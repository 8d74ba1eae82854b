/*
 * Interpolates a PointF by computing x and y separately with the native helper. It reuses one
 * result object across calls.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;

public class PointFEvaluator implements TypeEvaluator<PointF> {
    private PointF lastResult;

    public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
        float x = NativeSpeedUp.floatEvaluateNative(startValue.x, endValue.x, fraction);
        float y = NativeSpeedUp.floatEvaluateNative(startValue.y, endValue.y, fraction);
        // Every call after the first returns the same PointF with new values, so a caller holding
        // an earlier result sees it change.
        if (this.lastResult != null) {
            this.lastResult.set(x, y);
        } else {
            this.lastResult = new PointF(x, y);
        }
        return this.lastResult;
    }
}
