/*
 * Interpolates a LatLng between two points. The native helper computes the longitude and the
 * latitude separately from the start, the end and the fraction.
 */
package com.didi.hawaii.mapsdkv2.common.evaluator;

import android.animation.TypeEvaluator;

import com.didi.hawaii.mapsdkv2.jni.NativeSpeedUp;
import com.didi.map.outer.model.LatLng;

public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    /**
     * After the first call, every call returns this same object with its fields overwritten, so
     * callers must copy the value to keep it.
     */
    private LatLng lastResult;
    
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double longitude = NativeSpeedUp.doubleEvaluateNative(startValue.longitude, endValue.longitude, fraction);
        double latitude = NativeSpeedUp.doubleEvaluateNative(startValue.latitude, endValue.latitude, fraction);
        // Only the first call allocates. Later calls mutate the cached LatLng in place to avoid
        // creating garbage on each animation frame.
        LatLng result = this.lastResult;
        if (result != null) {
            result.longitude = longitude;
            this.lastResult.latitude = latitude;
        } else {
            this.lastResult = new LatLng(latitude, longitude);
        }
        return this.lastResult;
    }
}
