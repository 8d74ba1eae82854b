/*
 * Turns a distance in meters into a short Chinese-unit label, or an empty string for 25 meters or
 * less.
 */
package com.didi.hawiinav.route.format;

import java.util.Locale;

public class DistanceFormatter {

    private static final int MIN_DISTANCE = 25;

    public static String formatDistance(int meters) {
        if (meters <= MIN_DISTANCE) return "";
        
        if (meters < 1000) {
            return meters + "米";
        } else {
            double km = meters / 1000.0;
            String formatted = String.format(Locale.US, "%.1f", km);
            // Drops a trailing zero decimal, so 2000 becomes "2" while 2500 stays "2.5".
            if (formatted.endsWith(".0")) {
                formatted = formatted.substring(0, formatted.length() - 2);
            }
            return formatted + "公里";
        }
    }
}
