/*
 * Static helpers for camera heading math: a planar bearing between two coordinates, plus two ways
 * to bring a pair of headings into a continuous or shortest-way range.
 */
package com.didi.hawiinav.core.hundredthirtysixfpxze;

import com.didi.map.outer.model.LatLng;

public class AngleUtils {
    public static final int DISTANCE_THRESHOLD = 50;
    /**
     * Milliseconds per degree: computeTimes in MapAutoCameraQueue multiplies a heading change by
     * this, so 90 degrees takes 360 ms.
     */
    public static final int SCALE = 4;
    public static final long TIME_UNIT = 1000;
    public static final int ANGLE_LIMIT = 720;

    // 计算两点之间的旋转角度
    public static float calcBearing(LatLng first, LatLng second) {
        if (first == null || second == null)
            return 0;

        double dx = second.longitude - first.longitude;
        double dy = second.latitude - first.latitude;
        double radian = Math.atan2(dy, dx);
        // Converts the counterclockwise-from-east angle to clockwise-from-north: east gives 90,
        // north 0, west -90, so results fall in [-90, 270).
        float angle = (float)(90.0 - radian / Math.PI * 180.0);

        return angle;
    }

    // 如果两角度差值大于180度，则将next加上360，使角度在连续范围内
    public static float unwrapAngle(float current, float next) {
        // Only a drop of more than 180 is handled, e.g. current 350, next 10 gives 370.
        if (current - next > 180) {
            return 360 + next;
        }

        return next;
    }

    // 计算角度的差值，并且以最短的距离计算
    public static float normalizeDelta(float current, float next) {
        float angle = current - next;

        // Folds the difference into [-180, 180], e.g. current 10, next 350: -340 becomes 20.
        if (angle < -180) {
            angle += 360;
        }
        if (angle > 180) {
            angle -= 360;
        }

        return angle;
    }
}
