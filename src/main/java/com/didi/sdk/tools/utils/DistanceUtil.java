package com.didi.sdk.tools.utils;

import android.location.Location;

/** Distances on the earth between two places, in metres. */
public final class DistanceUtil {
    private DistanceUtil() {
    }

    public static double calculateDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lng1, lat2, lng2, result);
        return result[0];
    }
}
