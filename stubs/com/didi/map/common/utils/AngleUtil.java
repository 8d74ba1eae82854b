package com.didi.map.common.utils;

/** Small working replacement for the map kit's angle helper: an angle brought into -180 to 180 degrees. */
public final class AngleUtil {
    private AngleUtil() {
    }

    public static float normalize(float angle) {
        float a = angle % 360;
        if (a > 180) {
            a -= 360;
        } else if (a < -180) {
            a += 360;
        }
        return a;
    }
}
