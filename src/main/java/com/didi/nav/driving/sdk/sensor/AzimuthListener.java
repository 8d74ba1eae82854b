/*
 * Callback for orientation updates: azimuth, pitch and roll angles in degrees.
 */
package com.didi.nav.driving.sdk.sensor;

public interface AzimuthListener {
    void onAzimuthChanged(float azimuth, float pitch, float roll);
}
