/*
 * The navigation kit's spherical math helper: wrapping an
 * angle into a range and the Mercator projection of a latitude, both in radians.
 */
package com.didi.nav.sdk.common.utils;

public final class GeoMathUtils {

    private GeoMathUtils() {
    }

    /** The value brought into [min, max) by whole turns of the range's width. */
    public static double wrap(double n, double min, double max) {
        if (n >= min && n < max) {
            return n;
        }
        double width = max - min;
        return ((n - min) % width + width) % width + min;
    }

    /** The Mercator y of a latitude in radians. */
    public static double mercator(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI / 4));
    }
}
