package com.lorsavia.wanxiang.jolt.util;

import com.lorsavia.wanxiang.jolt.utils.GeoHash;

/**
 * Geohash encoding for the approach rules, handed on to GeoHash.
 */
public class GeoHashEncoder {

    public static String encode(Double lat, Double lon, int precision) {
        return GeoHash.encode(lat, lon, precision);
    }
}
