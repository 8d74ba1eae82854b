package com.didi.nav.sdk.common.daynight;

import com.didi.map.outer.model.LatLng;

/** Whether it is night at a place: the sun is below the horizon there (by its elevation at this moment). */
public final class DayNight {
    /** The sun's centre at sunrise and sunset, below the horizon by refraction and its radius (degrees). */
    private static final double HORIZON = -0.833;

    private DayNight() {
    }

    public static boolean isNight(LatLng latLng) {
        return isNight(latLng, System.currentTimeMillis());
    }

    /** Whether the sun is below the horizon at latLng at the time timeMillis (UTC milliseconds). */
    static boolean isNight(LatLng latLng, long timeMillis) {
        return latLng != null && sunElevation(latLng.latitude, latLng.longitude, timeMillis) < HORIZON;
    }

    /** The sun's elevation (degrees) over the horizon, by the usual low-precision solar position. */
    static double sunElevation(double latitude, double longitude, long timeMillis) {
        double days = timeMillis / 86400000.0 - 10957.5; // days since 2000-01-01 12:00 UTC
        double meanLongitude = Math.toRadians((280.460 + 0.9856474 * days) % 360);
        double meanAnomaly = Math.toRadians((357.528 + 0.9856003 * days) % 360);
        double eclipticLongitude = meanLongitude + Math.toRadians(1.915) * Math.sin(meanAnomaly)
                + Math.toRadians(0.020) * Math.sin(2 * meanAnomaly);
        double obliquity = Math.toRadians(23.439 - 0.0000004 * days);
        double declination = Math.asin(Math.sin(obliquity) * Math.sin(eclipticLongitude));
        double rightAscension = Math.atan2(Math.cos(obliquity) * Math.sin(eclipticLongitude), Math.cos(eclipticLongitude));
        double siderealDegrees = (280.46061837 + 360.98564736629 * days + longitude) % 360;
        double hourAngle = Math.toRadians(siderealDegrees) - rightAscension;
        double lat = Math.toRadians(latitude);
        double sinElevation = Math.sin(lat) * Math.sin(declination) + Math.cos(lat) * Math.cos(declination) * Math.cos(hourAngle);
        return Math.toDegrees(Math.asin(sinElevation));
    }
}
