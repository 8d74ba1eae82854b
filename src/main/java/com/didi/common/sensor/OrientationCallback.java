/*
 * Receives each smoothed, screen-adjusted heading with pitch and roll.
 */
package com.didi.common.sensor;

/**
 * dir 方向角
 */
public interface OrientationCallback {
    void onOrientation(float dir, float pitch, float roll);
}
