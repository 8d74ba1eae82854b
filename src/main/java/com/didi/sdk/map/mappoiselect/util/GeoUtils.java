/*
 * Compares coordinates for equality, either within a small tolerance or exactly, and computes
 * great-circle distance in meters with the spherical law of cosines. A null point never counts as
 * equal.
 */
package com.didi.sdk.map.mappoiselect.util;

import com.didi.common.map.model.LatLng;

/**
 * 和地理信息相关的工具类
 */
public class GeoUtils {

    private static double earthRadius = 6370693.5F;
    /**
     * Pi divided by 180, rounded.
     */
    private static double degreeToRadian = 0.01745329252;

    public static boolean isSameLocation(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return false;
        }

        if (isNearlyEqual(a.latitude, b.latitude) && isNearlyEqual(a.longitude, b.longitude)) {
            return true;
        }
        return false;
    }

    public static boolean isExactSameLocation(LatLng a, LatLng b) {
        if (a == null || b == null) {
            return false;
        }

        if (a.latitude == b.latitude && a.longitude == b.longitude) {
            return true;
        }
        return false;
    }

    private static boolean isNearlyEqual(double a, double b) {
        // The tolerance is inclusive and given as a float literal, about 0.00001 degrees, roughly
        // a meter of latitude.
        if (Math.abs(a - b) <= 0.00001f) {
            return true;
        }
        return false;
    }

    /**
     * 计算两个经纬度之间的距离，单位是米
     * @param lng1 第一个点的经度
     * @param lat1 第一个点的纬度
     * @param lng2 第二个点的经度
     * @param lat2 第二个点的纬度
     * @return 距离，单位是米
     */
    public static double distance(double lng1, double lat1, double lng2, double lat2) {
        lat1 *= GeoUtils.degreeToRadian;
        lng1 *= GeoUtils.degreeToRadian;
        lat2 *= GeoUtils.degreeToRadian;
        lng2 *= GeoUtils.degreeToRadian;
        // Longitude comes first in the arguments. For example, two equator points one degree of
        // longitude apart give cosValue equal to cos(1°) and a distance of about 111.19 km.
        double cosValue = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(lng1 - lng2);
        // 浮点误差可能使结果超出 acos 的定义域
        if (cosValue > 1.0) {
            cosValue = 1.0;
        } else if (cosValue < -1.0) {
            cosValue = -1.0;
        }
        return earthRadius * Math.acos(cosValue);
    }

}
