/*
 * Interpolates a whole camera PositionState between two states. Position goes through its own
 * LatLngEvaluator, rotation takes the shorter arc through AngleEvaluator, and zoom and skew go
 * through the native helper. The results are written into one PositionState that is reused on
 * every call.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.core.PositionState;
import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

public final class PositionStateEvaluator implements TypeEvaluator<PositionState> {
    /**
     * A separate instance per evaluator, because LatLngEvaluator returns one shared, mutable
     * LatLng.
     */
    private final LatLngEvaluator latLngEvaluator = new LatLngEvaluator();
    private final AngleEvaluator angleEvaluator = AngleEvaluator.INSTANCE;
    private PositionState lastState;
    // When set, position and rotation jump to the end value instead of being interpolated.
    private boolean linear = false;
    
    public PositionStateEvaluator(boolean linear) {
        this.linear = linear;
    }
    
    public PositionStateEvaluator() {
    }
    
    @Override
    public PositionState evaluate(float fraction, PositionState startValue, PositionState endValue) {
        // In linear mode this is the end state's own LatLng object, not a copy.
        LatLng position = endValue.getPosition();
        if (!this.linear) {
            position = this.latLngEvaluator.evaluate(fraction, startValue.getPosition(), endValue.getPosition());
        }
        // Zoom and skew are interpolated whether or not linear is set. Only position and rotation
        // are affected by that flag.
        float zoom = NativeSpeedUp.floatEvaluateNative(startValue.getZoom(), endValue.getZoom(), fraction);
        float rotation = endValue.getRotation();
        if (!this.linear) {
            rotation = this.angleEvaluator.evaluate(fraction, startValue.getRotation(), endValue.getRotation());
        }
        float skew = NativeSpeedUp.floatEvaluateNative(startValue.getSkew(), endValue.getSkew(), fraction);
        // The first call allocates the state. Later calls overwrite it through set, so every
        // caller gets the same mutable instance back.
        PositionState last = this.lastState;
        if (last != null) {
            last.set(position, zoom, rotation, skew);
        } else {
            this.lastState = new PositionState(position, zoom, rotation, skew);
        }
        return this.lastState;
    }
}
