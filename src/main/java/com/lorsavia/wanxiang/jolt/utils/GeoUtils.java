/*
 * Geographic helpers that pair a spherical great-circle distance in metres with geohash operations
 * delegated to GeoHash. The helpers cover encoding, listing the eight surrounding cells, and
 * measuring from a point to a cell's centre.
 */
package com.lorsavia.wanxiang.jolt.utils;

import com.lorsavia.wanxiang.jolt.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoUtils {

    /**
     * 地球半径
     */
    private static final double EARTH_RADIUS = 6378137.000;

    /**
     * 计算两点间距离
     *
     * @param lng1 第一个点经度
     * @param lat1 第一个点纬度
     * @param lng2 第二个点经度
     * @param lat2 第二个点纬度
     * @return 返回值为double类型，单位：米
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lng1) - toRadians(lng2);
        // Haversine formula: a is the latitude difference and b the longitude difference, both in
        // radians, and s is the central angle, which is multiplied by the radius to give metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math
                .pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    public static String encode(double latitude, double longitude, int precision) {
        return GeoHash.encode(latitude, longitude, precision);
    }

    /**
     * Returns nine hashes at the given precision, the eight neighbours first and the cell itself
     * last, in a modifiable ArrayList.
     */
    public static List<String> encodeWithNeighbors(double latitude, double longitude, int precision) {
        String geoHash = GeoHash.encode(latitude, longitude, precision);
        if (StringUtils.isEmpty(geoHash)) {
            throw new IllegalArgumentException("encode point fail");
        }

        List<String> geoHashs = GeoUtils.neighbors(geoHash);
        geoHashs.add(geoHash);
        return geoHashs;
    }

    /**
     * The corner cells are found by stepping east or west from the north and south cells. The list
     * runs clockwise starting at north: n, ne, e, se, s, sw, w, nw.
     */
    public static List<String> neighbors(String geoHash) {
        String n = GeoHash.northNeighbor(geoHash);
        String e = GeoHash.eastNeighbor(geoHash);
        String s = GeoHash.southNeighbor(geoHash);
        String w = GeoHash.westNeighbor(geoHash);

        String ne = GeoHash.eastNeighbor(n);
        String se = GeoHash.eastNeighbor(s);
        String nw = GeoHash.westNeighbor(n);
        String sw = GeoHash.westNeighbor(s);

        List<String> geoHashList = new ArrayList<>();
        Collections.addAll(geoHashList, n, ne, e, se, s, sw, w, nw);
        return geoHashList;
    }

    /**
     * 点与geohash之间的距离
     * 以geohash区域中心点计算
     *
     * @param latitude  点纬度
     * @param longitude 点经度
     * @param geoHash   geohash
     * @return 距离，单位：米
     */
    public static double distanceToGeohash(double latitude, double longitude, String geoHash) {
        if (StringUtils.isEmpty(geoHash)) {
            throw new IllegalArgumentException("geohash cannot be blank");
        }

        // decode returns [lng, lat], which already matches the longitude-first parameter order of
        // distance.
        double[] geoPoint = GeoHash.decode(geoHash);
        return distance(longitude, latitude, geoPoint[0], geoPoint[1]);
    }

    private static double toRadians(double degrees) {
        return degrees * Math.PI / 180;
    }

}
