/*
 * Static degree helpers: a bearing between two coordinates, and handling of the 360-degree wrap.
 */
package com.didi.hawiinav.core.hundredthirtysixqveafzck;

import com.didi.map.outer.model.LatLng;

public class GeoUtils {

    public static float computeBearing(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0.0f;
        }
        // Converts atan2 from east-counterclockwise to north-clockwise, so due north gives 0 and
        // due east gives 90.
        return (float) (90.0d - ((Math.atan2(to.latitude - from.latitude, to.longitude - from.longitude) / 3.141592653589793d) * 180.0d));
    }

    public static float unwrapAngle(float currentAngle, float lastAngle) {
        return ((double) (currentAngle - lastAngle)) > 180.0d ? lastAngle + 360.0f : lastAngle;
    }

    /**
     * Wraps s minus e into -180..180: s 10 and e 350 give -340, then 20.
     */
    public static float angleDelta(float s, float e) {
        float d = s - e;
        if (((double) d) < -180.0d) {
            d += 360.0f;
        }
        if (((double) d) > 180.0d) {
            return d - 360.0f;
        }
        return d;
    }
}
