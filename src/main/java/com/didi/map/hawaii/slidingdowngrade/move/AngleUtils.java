package com.didi.map.hawaii.slidingdowngrade.move;

import com.didi.map.outer.model.LatLng;

public class AngleUtils {
    /**
     * Heading in degrees with 0 pointing north and growing clockwise, e.g. due east gives 90 - 0 =
     * 90 and due south gives 90 - (-90) = 180. Returns 0 if either point is null.
     */
    public static float getAngle(LatLng start, LatLng end) {
        float rotation = 0;
        if (start != null && end != null) {
            rotation = (float) (90 - Math.atan2(end.latitude - start.latitude,
                    end.longitude - start.longitude) / Math.PI * 180);
        }
        return rotation;
    }

    /**
     * Adds 360 when the target is more than 180 below the base, e.g. base 350 and angle 10 gives
     * 370, and subtracts 360 when it is more than 180 above, so the turn takes the short way.
     */
    public static float correctAngle(float base, float angle) {
        if (base - angle > 180) {
            return angle + 360;
        }
        if (angle - base > 180) {
            return angle - 360;
        }
        return angle;
    }

    /**
     * Wraps start minus end into [-180, 180] for inputs within one turn of each other, e.g. 10 and
     * 350 gives 20, not -340.
     */
    public static float getAngleDiff(float start, float end) {
        float angleDiff = start - end;
        if (angleDiff < -180) {
            angleDiff += 360;
        }
        if (angleDiff > 180) {
            angleDiff -= 360;
        }
        return angleDiff;
    }


}
