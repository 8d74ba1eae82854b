/*
 * Shifts a longitude/latitude pair by offsets built from polynomial and sine terms of its distance
 * from 105, 35. Those offsets are turned into degrees with Krasovsky ellipsoid radii taken at the
 * input latitude. The public transform delegates to the private one, which calls transformLat and
 * transformLon and then scales their results. distance separately estimates the metres between two
 * points on a flat plane.
 */
package com.didichuxing.location.convert;

public class CoordinateConverter {

    private static final double PI = 3.14159265358979323846;
    /**
     * Krasovsky 1940
     * <p>
     * a = 6378245.0, 1/f = 298.3 b = a * (1 - f) ee = (a^2 - b^2) / a^2;
     */
    private static final double SEMI_MAJOR_AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;


    private static int sCounter = 0;

    /**
     * @return double[]{lon, lat}
     */
    private static double[] transform(double longitude, double latitude) {

        // Terms are taken relative to 105, 35; for example 116.4, 39.9 gives lg 11.4 and eg 4.9.
        double lg = longitude - 105.0;
        double eg = latitude - 35.0;

        double lo = transformLat(lg, eg);
        double ae = transformLon(lg, eg);

        double ll = latitude / 180.0 * PI;
        double magic = Math.sin(ll);
        // magic is 1 − e²·sin²φ, the factor shared by both ellipsoid radii below.
        magic = 1 - ECCENTRICITY_SQUARED * magic * magic;
        double magicSqrt = Math.sqrt(magic);
        // Dividing by the parallel's radius (a/√magic times cos φ) times π/180 turns the longitude
        // term into degrees; as latitude nears ±90, cos φ nears 0 and the shift grows very large.
        ae = (ae * 180.0)
                / (SEMI_MAJOR_AXIS / magicSqrt * Math.cos(ll) * PI);
        // The meridian radius a(1−e²)/magic^1.5 converts the latitude term to degrees in the same
        // way.
        lo = (lo * 180.0)
                / ((SEMI_MAJOR_AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * magicSqrt) * PI);

        double result[] = new double[2];
        result[0] = longitude + ae;
        result[1] = latitude + lo;
        return result;
    }

    /**
     * altitude is ignored; the result is {lon, lat}.
     */
    public static double[] transform(double longitude, double latitude, double altitude) {
        return transform(longitude, latitude);
    }


    /**
     * 计算两点之间的距离
     *
     * @param startLongitude 起点经度
     * @param startLatitude  起点纬度
     * @param endLongitude   终点经度
     * @param endLatitude    终点纬度
     * @return 两点之间的距离（这里单位是米）
     */
    public static double distance(double startLongitude, double startLatitude, double endLongitude,
                                  double endLatitude) {

        //起点纬度（弧度）
        double lat1 = startLatitude * PI / 180.0;

        //随纬度变化的地球半径（米）
        double radius = 21412.0 * (90.0 - startLatitude) / 90.0 + 6356725.0;

        //经度方向的距离
        double dx = (endLongitude * PI / 180.0 - startLongitude * PI / 180.0) * (Math.cos(lat1) * radius);
        //纬度方向的距离
        double dy = (endLatitude * PI / 180.0 - lat1) * radius;

        // The radius runs linearly from 6378137 m at startLatitude 0 (21412 + 6356725) to 6356725
        // m at 90, and both legs use the start point's radius and latitude.
        return Math.sqrt(dx * dx + dy * dy);

    }

    /**
     * 转换为纬度的偏移量
     */
    private static double transformLat(double zx, double tp) {
        double ret = -100.0 + 2.0 * zx + 3.0 * tp + 0.2 * tp * tp + 0.1 * zx * tp
                + 0.2 * Math.sqrt(Math.abs(zx));
        ret += (20.0 * Math.sin(6.0 * zx * PI) + 20.0 * Math.sin(2.0 * zx * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(tp * PI) + 40.0 * Math.sin(tp / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(tp / 12.0 * PI) + 320 * Math.sin(tp * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * 转换为经度的偏移量
     */
    private static double transformLon(double zx, double tp) {
        double ret = 300 + zx + 2.0 * tp + 0.1 * zx * zx + 0.1 * zx * tp
                + 0.1 * Math.sqrt(Math.abs(zx));
        ret += (20.0 * Math.sin(6.0 * zx * PI) + 20.0 * Math.sin(2.0 * zx * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(zx * PI) + 40.0 * Math.sin(zx / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(zx / 12.0 * PI) + 300.0 * Math.sin(zx / 30.0
                * PI)) * 2.0 / 3.0;
        return ret;
    }

}
