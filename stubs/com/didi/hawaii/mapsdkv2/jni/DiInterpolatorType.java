/*
 * Stand-in for the map engine's native renderer (a renderer, not served by any registry): the interpolators of
 * a view's animation.
 */
package com.didi.hawaii.mapsdkv2.jni;

public enum DiInterpolatorType {
    DiLinear,
    DiDecelerate,
    DiFastOutSlow,
    DiLinearOutSlow
}
