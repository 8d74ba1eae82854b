/*
 * Static spherical-geometry helpers working in radians: wrapping a value into a range, the
 * Mercator y projection and its inverse, and haversine terms that combine into a full haversine
 * value.
 */
package com.didi.nav.driving.sdk.util;

public class GeoMath {
    public static final double EARTH_RADIUS = 6371009;

    /**
     * Values already in [start, end) pass through unchanged; others are shifted by modPositive.
     * For example, wrapInRange(190, -180, 180) gives modPositive(370, 360) + -180 = -170.
     */
    public static double wrapInRange(double value, double start, double end) {
        if (value >= start && value < end) {
            return value;
        }

        return modPositive(value - start, end - start) + start;
    }

    /**
     * Expects latitude in radians and diverges as it approaches ±π/2.
     */
    public static double mercatorY(double lat) {
        return Math.log(Math.tan(lat * 0.5 + Math.PI * 0.25));
    }

    public static double inverseMercatorY(double y) {
        return 2.0 * Math.atan(Math.exp(y)) - Math.PI * 0.5;
    }

    public static double sinHalfSquared(double angle) {
        double sin = Math.sin(angle * 0.5);
        return sin * sin;
    }

    /**
     * Recovers the angle from a haversine value h; an h outside [0, 1] yields NaN from sqrt or
     * asin.
     */
    public static double inverseHaversine(double h) {
        return 2.0 * Math.asin(Math.sqrt(h));
    }

    public static double haversineSqrtTerm(double h) {
        return Math.sqrt(h * (1 - h)) * 2;
    }

    public static double sinSquareToHalfTan(double z) {
        final double z2 = z * z;
        return 0.5 * z2 / (1 + Math.sqrt(1 - z2));
    }

    public static double haversineComplement(double h, double r) {
        final double sqrtH = Math.sqrt((1 - h) * h);
        final double sqrtR = Math.sqrt((1 - r) * r);
        return 2 * (sqrtH + sqrtR - 2 * (sqrtH * r + sqrtR * h));
    }

    /**
     * The two latitudes and the third argument are all passed to sinHalfSquared as angles.
     */
    public static double haversineFull(double lat, double origLat, double sinDeltaLng) {
        return sinHalfSquared(lat - origLat) + sinHalfSquared(sinDeltaLng) * Math.cos(lat) * Math.cos(origLat);
    }

    public static boolean approxEqual(double a, double b) {
        return Math.abs(a - b) < 1e-6;
    }

    /**
     * Java's % keeps the sign of a, so adding b and reducing again maps the result into [0, b) for
     * positive b. For example, with a = -30 and b = 360: -30 % 360 = -30, plus 360 = 330, and 330
     * % 360 = 330.
     */
    public static double modPositive(double a, double b) {
        return ((a % b) + b) % b;
    }

    public static double clamp(double value, double min, double max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

}
