/*
 * Coordinate comparison and distance helpers. Two LatLngs match when each axis lies within a fixed
 * tolerance, while two POIs match only when both have valid base info and exactly equal
 * coordinates. Distances come from the spherical law of cosines using the class's earth radius and
 * degree-to-radian factor. The coordinate system name is chosen from the map vendor.
 */
package com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.sdk.poibase.model.RpcPoi;

/**
 * 地址计算辅助类
 */
public class GeoUtils {

    //地球半径  单位:meters
    private static double EARTH_RADIUS = 6370693.5;
    //角度转弧度
    private static double DEG_TO_RAD = 0.01745329252;

    /**
     * 两个坐标是否是同一个地点
     *
     * @param first
     * @param second
     */
    public static boolean isSameLocation(final LatLng first, final LatLng second) {
        if (first != null && second != null && isCloseEnough(first.latitude, second.latitude)
                && isCloseEnough(first.longitude, second.longitude)) {
            return true;
        }
        return false;
    }

    /**
     * 两个坐标是否完全相同
     *
     * @param first
     * @param second
     */
    public static boolean isExactSameLocation(final LatLng first, final LatLng second) {
        if (first != null && second != null && first.latitude == second.latitude
                && first.longitude == second.longitude) {
            return true;
        }
        return false;
    }

    /**
     * 两个poi的位置是否相同
     *
     * @param poi1
     * @param poi2
     */
    public static boolean isSameLocation(final RpcPoi poi1, final RpcPoi poi2) {
        // Null or invalid base info on either side gives false before any coordinates are read.
        if (poi1 == null || !poi1.isBaseInfoValid() || poi2 == null || !poi2.isBaseInfoValid()) {
            return false;
        }
        return isExactSameLocation(new LatLng(poi1.base_info.lat, poi1.base_info.lng), new LatLng(poi2.base_info.lat, poi2.base_info.lng));
    }

    /**
     * 误差允许范围内认为是同一个点
     *
     * @param coord1
     * @param coord2
     */
    private static boolean isCloseEnough(final double coord1, final double coord2) {
        // The tolerance is a float literal of 0.00001 degrees per axis, roughly a metre of
        // latitude, and both axes must pass.
        return (Math.abs(coord1 - coord2) <= 0.00001f);
    }

    /**
     * 计算两点之间的距离，单位:meters
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     */
    public static double calculateDistance(double lng1, double lat1, double lng2, double lat2) {
        lat1 *= DEG_TO_RAD;
        lat2 *= DEG_TO_RAD;
        // Spherical law of cosines; the arguments take longitude before latitude. For example, two
        // points one degree of latitude apart on the same meridian give acos(cos 1°) × 6370693.5 ≈
        // 111,190 m.
        double factor = Math.cos(lat1) * Math.cos(lat2) * Math.cos((lng1 * DEG_TO_RAD) - (lng2 * DEG_TO_RAD));
        factor += Math.sin(lat1) * Math.sin(lat2);
        // Rounding can push the cosine slightly outside [-1, 1], where Math.acos returns NaN;
        // clamping keeps identical points at 0 m.
        if (factor > 1.0f) {
            factor = 1.0f;
        } else if (factor < -1.0f) {
            factor = -1.0f;
        }
        return (EARTH_RADIUS * Math.acos(factor));
    }

    /**
     * 获取坐标系
     *
     * @param vendor
     */
    public static String getCoordinateType(MapVendor vendor) {
        // One vendor value is labelled wgs84; every other value, including null, gets gcj02.
        if (vendor == MapVendor.GOOGLE) {
            return "wgs84";
        }
        return "gcj02";
    }
}
