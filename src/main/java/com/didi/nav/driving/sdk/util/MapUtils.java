/*
 * Map coordinate helpers: validity checks on latitude and longitude in degrees, formatting of
 * metre distances into a value and unit pair, a local flat-plane distance estimate, and a lazily
 * cached fallback LatLng. None of the methods share state except the default point cache.
 */
package com.didi.nav.driving.sdk.util;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

public class MapUtils {

    private static final double PI = 3.14159265358979323D;

    private static LatLng defaultLatLngCache;

    /**
     * Rejects points within 1e-6 of (0, 0) as well as degrees outside ±90 latitude and ±180
     * longitude; the bounds themselves are accepted.
     */
    public static boolean isValidLatLng(double lat, double lng) {
        if (GeoMath.approxEqual(lat, 0.0d) && GeoMath.approxEqual(lng, 0.0d)) {
            return false;
        } else if (lng > 180) {
            return false;
        } else if (lat > 90) {
            return false;
        } else if (lng < -180) {
            return false;
        } else if (lat < -90) {
            return false;
        }
        return true;
    }

    public static boolean isValidLatLng(DIDILocation location) {
        return location != null && isValidLatLng(location.getLatitude(), location.getLongitude());
    }

    /**
     * Returns {value, unit}. Below 1000 the metres are kept as they are with unit 米. From 1000 up,
     * kilometres are shown to one decimal and a trailing zero is dropped: 1234 gives 12.34, which
     * rounds to 12 and prints "1.2", while 2000 gives 20 and prints "2".
     */
    public static String[] formatDistance(int rawDistance) {
        final String[] result = new String[2];
        StringBuilder distanceBuilder = new StringBuilder();
        if (rawDistance < 1000) {
            distanceBuilder.append(String.valueOf(rawDistance));
            result[1] = "米";
        } else {
            // Float division keeps the digits below hundreds, so they are rounded below, not
            // truncated. For example 1950 becomes 19.5, not 19.
            float distance = rawDistance / 100f;
            // 1950 / 100f = 19.5 rounds to 20, and 20 % 10 == 0, so the result is "2" rather than
            // "2.0".
            if (Math.round(distance) % 10 == 0) {
                distanceBuilder.append(String.valueOf(Math.round(distance) / 10));
            } else {
                // Locale.CHINA keeps the decimal separator a dot whatever the device locale is.
                String distanceString = String.format(Locale.CHINA, "%.1f", Math.round(distance) * 1.0d / 10.0d);
                distanceBuilder.append(distanceString);
            }
            result[1] = "公里";
        }
        result[0] = distanceBuilder.toString();
        return result;

    }

    public static double distanceBetween(LatLng point1, LatLng point2) {

        return distanceBetween(point1.longitude, point1.latitude,
                point2.longitude, point2.latitude);
    }

    /**
     * Arguments are given longitude first. Both deltas use lat1's radius and cosine, treating the
     * area as a flat plane, so the estimate suits nearby points.
     */
    public static double distanceBetween(double lon1, double lat1, double lon2,
                                         double lat2) {

        double ns1 = lat1 * PI / 180.0;

        // 地球半径随纬度在极半径与赤道半径之间线性变化
        double radius = (90.0 - lat1) * 21412.0 / 90.0 + 6356725.0;

        double dew = (lon2 * PI / 180.0 - lon1 * PI / 180.0) * (Math.cos(ns1) * radius);

        double dns = (lat2 * PI / 180.0 - ns1) * radius;

        return Math.sqrt(dew * dew + dns * dns);
    }

    /**
     * Built on the first call; later calls return the same cached object.
     */
    public static LatLng defaultLatLng() {
        if (defaultLatLngCache == null) {
            defaultLatLngCache = new LatLng(40.067439, 116.274998);
        }
        return defaultLatLngCache;
    }

}
