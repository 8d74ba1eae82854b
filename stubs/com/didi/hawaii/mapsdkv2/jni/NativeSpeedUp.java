/*
 * Stand-in for the map engine's native math helpers (a native library that can't load here): the
 * same linear interpolation, done in Java.
 */
package com.didi.hawaii.mapsdkv2.jni;

public final class NativeSpeedUp {
    private NativeSpeedUp() {
    }

    public static double doubleEvaluateNative(double start, double end, float fraction) {
        return start + (end - start) * fraction;
    }

    public static float floatEvaluateNative(float start, float end, float fraction) {
        return start + (end - start) * fraction;
    }
}
