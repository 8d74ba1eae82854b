/*
 * Plain stand-in for the base kit's sensor collection (the phone's motion sensors, a device): no
 * sensor is registered here, so releasing has nothing to free.
 */
package com.didichuxing.dfbasesdk.sensor;

public final class SensorHelper {
    private SensorHelper() {
    }

    public static void release() {
    }
}
