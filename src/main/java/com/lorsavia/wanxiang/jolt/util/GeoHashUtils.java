package com.lorsavia.wanxiang.jolt.util;

import com.lorsavia.wanxiang.jolt.utils.GeoUtils;

import java.util.List;

/**
 * Neighbour cells and distances for the approach rules, handed on to GeoUtils.
 */
public class GeoHashUtils {

    public static List<String> getNeighbors(String geo) {
        return GeoUtils.neighbors(geo);
    }

    public static List<String> getNearbyGeos(Double lat, Double lon, int precision) {
        return GeoUtils.encodeWithNeighbors(lat, lon, precision);
    }

    public static Double getDistance(Double lat, Double lon, String geo) {
        return GeoUtils.distanceToGeohash(lat, lon, geo);
    }
}
