/*
 * Converts a map scale and distance at a latitude into a scale value, rounded to four decimal
 * places.
 */
package com.didi.sdk.foundation.map.util;

import java.text.DecimalFormat;

public class MapScaleUtil {

    private static final double EARTH_CIRCUMFERENCE_METERS = 20037508.34;

    private static final int HALF_CIRCLE_DEGREES = 180;

    public static double scaleValue(float scale, double distance, double latitude) {
        // E.g. latitude 60 halves the 20037508.34/180 divisor to about 55659.75, so scale 2 and
        // distance 1000 give about 0.0359.
        double scaleValue = scale * distance / (EARTH_CIRCUMFERENCE_METERS * Math.cos((latitude * Math.PI) / HALF_CIRCLE_DEGREES) / HALF_CIRCLE_DEGREES);
        try {
            return Double.valueOf(
                    new DecimalFormat("#.0000").format(scaleValue));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return scaleValue;
    }
}
