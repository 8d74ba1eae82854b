/*
 * Planar geometry helpers for positioning: shifting raw lon/lat into an offset frame, measuring
 * short distances and bearings on a locally flat Earth model, and projecting a position onto road
 * polylines. distanceMeters, localXY and metersToDegrees share one latitude-dependent radius, and
 * bearingDeg builds on localXY. The segment helpers (triangleHeight, perpFootPoint,
 * perpFootCoords) are combined by the link-matching methods, which pass every stored vertex
 * through toGcjPoint/offsetCoords before comparing it with the given position. toPixelXY and
 * fromPixelXY convert to and from an integer Mercator-style grid, and toBoundingPixels composes
 * metersToDegrees with toPixelXY. All methods are static and hold no state.
 */
package com.didi.flp.utils;

import com.didi.flp.data_structure.GPSInternalWrapper;
import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.data_structure.LinkGeoPoint;
import com.didi.flp.data_structure.LinkGeoPointGcj;
import com.didi.flp.data_structure.LocationWithQuality;
import com.didi.flp.data_structure.NetLocation;
import com.didi.flp.data_structure.Point2Link;
import com.didi.flp.data_structure.VirtualLink;
import com.didi.flp.data_structure.WifiMinDistWrapper;

import java.util.List;

// sensor GPS/网络定位相关算法

public class CoordUtils {
    private static final double PI = 3.141592653589793D;
    private static final double RADIUS_A = 6378137.0D;
    /**
     * Radius that offsetCoords uses to scale the longitude shift; the latitude shift there uses
     * its own literal divisor.
     */
    private static final double RADIUS_PROJ_A = 6378245.0D;
    /**
     * Same value as the base radius written as a literal in distanceMeters, localXY and
     * metersToDegrees.
     */
    private static final double RADIUS_PROJ_B = 6356725.0D;

    //偏移坐标
    public static double[] offsetCoords(double lon, double lat) {
        // Argument order is (lat, lon), the reverse of this method's own. Positions outside the
        // box come back unchanged: (lon 0, lat 0) fails lon >= 72.004 and is returned as {0, 0}.
        if (isOutsideChina(lat, lon)) {
            return new double[]{lon, lat};
        } else {
            // Shifts are computed relative to lon 105, lat 35, so transformLat and transformLon
            // see small x, y values near the middle of the box.
            double x = lon - 105.0D;
            double y = lat - 35.0D;
            double dLat = transformLat(x, y);
            double dLon = transformLon(x, y);
            // The polynomial shifts become degrees through a latitude-dependent scale: magic = 1 -
            // ECC_E2·sin²(lat); latitude divides by 6335552.717000426/(magic·√magic)·π/180 and
            // longitude by RADIUS_PROJ_A/√magic·cos(lat)·π/180, so the longitude shift grows as
            // cos(lat) shrinks.
            double radLat = lat / 180.0D * 3.141592653589793D;
            double magic = Math.sin(radLat);
            magic = 1.0D - ECC_E2 * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            dLat = dLat * 180.0D / (6335552.717000426D / (magic * sqrtMagic) * 3.141592653589793D);
            dLon = dLon * 180.0D / (RADIUS_PROJ_A / sqrtMagic * Math.cos(radLat) * 3.141592653589793D);
            // The shifts are added to the input, so the result is the shifted position itself, not
            // a delta.
            double mgLon = lon + dLon;
            double mgLat = lat + dLat;
            return new double[]{mgLon, mgLat};
        }
    }

    //计算两点间距离
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        // Flat approximation: both offsets use lat1's radius and cos(lat1), and lat2 plays no part
        // in the scale.
        double radLat1 = lat1 * 3.141592653589793D / 180.0D;
        // Radius grows linearly from 6356725 m at latitude 90 to 6378137 m at latitude 0; at the
        // equator one degree of latitude gives π/180·6378137 ≈ 111319.49 m, the same per-degree
        // figure toPixelXY uses.
        double radius = (90.0D - lat1) * 21412.0D / 90.0D + 6356725.0D;
        // dx is eastward metres (longitude difference scaled by the parallel's radius) and dy is
        // northward metres; a point due east gives dy = 0.
        double dx = (lon2 * 3.141592653589793D / 180.0D - lon1 * 3.141592653589793D / 180.0D) * (radius * Math.cos(radLat1));
        double dy = (lat2 * 3.141592653589793D / 180.0D - radLat1) * radius;
        return Math.sqrt(dx * dx + dy * dy);
    }

    //两点间局部平面坐标差
    private static double[] localXY(double lon1, double lat1, double lon2, double lat2) {
        // Same arithmetic as distanceMeters, but returns the signed east and north offsets from
        // point 1 to point 2 instead of their length.
        double radLat1 = lat1 * 3.141592653589793D / 180.0D;
        double radius = (90.0D - lat1) * 21412.0D / 90.0D + 6356725.0D;
        double dx = (lon2 * 3.141592653589793D / 180.0D - lon1 * 3.141592653589793D / 180.0D) * (radius * Math.cos(radLat1));
        double dy = (lat2 * 3.141592653589793D / 180.0D - radLat1) * radius;
        return new double[]{dx, dy};
    }

    /**
     * Latitude shift as a polynomial in the offsets from (105, 35) plus sine terms; at x = y = 0
     * every sine is zero and the result is -100. Math.abs keeps the square root defined for x
     * below 0.
     */
    private static double transformLat(double x, double y) {
        double ret = -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x * y + 0.2D * Math.sqrt(Math.abs(x));
        ret += 2.0D * (20.0D * Math.sin(6.0D * x * 3.141592653589793D) + 20.0D * Math.sin(2.0D * x * 3.141592653589793D)) / 3.0D;
        ret += 2.0D * (20.0D * Math.sin(y * 3.141592653589793D) + 40.0D * Math.sin(y / 3.0D * 3.141592653589793D)) / 3.0D;
        ret += 2.0D * (160.0D * Math.sin(y / 12.0D * 3.141592653589793D) + 320.0D * Math.sin(y * 3.141592653589793D / 30.0D)) / 3.0D;
        return ret;
    }

    /**
     * Longitude counterpart; its sine series depends only on x, and at x = y = 0 it returns 300.
     */
    private static double transformLon(double x, double y) {
        double ret = 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D * Math.sqrt(Math.abs(x));
        ret += 2.0D * (20.0D * Math.sin(6.0D * x * 3.141592653589793D) + 20.0D * Math.sin(2.0D * x * 3.141592653589793D)) / 3.0D;
        ret += 2.0D * (20.0D * Math.sin(x * 3.141592653589793D) + 40.0D * Math.sin(x / 3.0D * 3.141592653589793D)) / 3.0D;
        ret += 2.0D * (150.0D * Math.sin(x / 12.0D * 3.141592653589793D) + 300.0D * Math.sin(x / 30.0D * 3.141592653589793D)) / 3.0D;
        return ret;
    }

    //计算两点间方位角
    public static double bearingDeg(double lon1, double lat1, double lon2, double lat2) {
        // Bearing runs clockwise from north: atan2 gets east as its first argument and north as
        // its second, so due east gives 90, due south 180, and due west -π/2, which normalizeRad
        // turns into 270.
        double[] vecXY = localXY(lon1, lat1, lon2, lat2);
        double dx = vecXY[0];
        double dy = vecXY[1];
        // Points closer than 0.1 m on both axes have no direction and return -1, a value outside
        // the normal [0, 360) range.
        if (Math.abs(dx) <= 0.1D && Math.abs(dy) <= 0.1D) {
            return -1.0D;
        } else {
            double rad = Math.atan2(dx, dy);
            rad = normalizeRad(rad);
            return rad * 57.29577951308232D;
        }
    }

    //计算点到边距离
    public static double triangleHeight(double sLon, double sLat, double eLon, double eLat, double pLon, double pLat) {
        // a is the segment length, b the start-to-point distance and c the end-to-point distance;
        // the result is the distance from the point to the segment, taken to the nearer endpoint
        // when the foot falls outside.
        double a = distanceMeters(sLon, sLat, eLon, eLat);
        double b = distanceMeters(sLon, sLat, pLon, pLat);
        double c = distanceMeters(eLon, eLat, pLon, pLat);
        // A segment shorter than 0.1 m is treated as its start point, and a point within 0.1 m of
        // either end counts as on the segment.
        if (a < 0.1D) {
            return b;
        } else if (b < 0.1D) {
            return 0.0D;
        } else if (c < 0.1D) {
            return 0.0D;
        } else {
            double height;
            // Near-collinear cases where Heron's formula would be unstable: a point between the
            // ends gives 0, a point beyond the start gives b, and a point beyond the end gives c.
            if (b + c - a < 0.1D) {
                height = 0.0D;
            } else if (b + a - c < 0.1D) {
                height = b;
            } else if (c + a - b < 0.1D) {
                height = c;
            } else if (Math.pow(c, 2.0D) + Math.pow(a, 2.0D) < Math.pow(b, 2.0D)) {
                height = c;
            } else if (Math.pow(b, 2.0D) + Math.pow(a, 2.0D) < Math.pow(c, 2.0D)) {
                height = b;
            } else {
                // Heron's area, doubled and divided by the base, gives the height. For a = 3, b =
                // 4, c = 5 no earlier case fires (9+25 is not below 16, and 16+9 equals 25), so p
                // = 6, area = √(6·2·1·3) = 6 and height = 12/3 = 4.
                double p = 0.5D * (b + c + a);
                double h = Math.sqrt(p * (p - b) * (p - c) * (p - a)) * 2.0D / a;
                height = h;
            }
            return height;
        }
    }

    //计算点到Link距离
    public static double distToLink(GPSInternalWrapper gps, VirtualLink link) {
        double dist;
        // With both nodes present, the distance is to the stored segment.
        if (link.eNode != null) {
            NetLocation sNode = link.sNode;
            NetLocation eNode = link.eNode;
            dist = triangleHeight(sNode.getLon(), sNode.getLat(), eNode.getLon(), eNode.getLat(), gps.lon, gps.lat);
        } else {
            NetLocation sNode = link.sNode;
            // Without an end node, a second point is made 0.1 degree from the start along
            // link.direction (sin for longitude, cos for latitude, clockwise from north), so a
            // position beyond that short segment's far end is measured to that end.
            double endLon = sNode.getLon() + 0.1D * Math.sin(Math.toRadians(link.direction));
            double endLat = sNode.getLat() + 0.1D * Math.cos(Math.toRadians(link.direction));
            dist = triangleHeight(sNode.getLon(), sNode.getLat(), endLon, endLat, gps.lon, gps.lat);
        }
        return dist;
    }

    public static boolean isWithinLinkRange(GPSInternalWrapper gps, VirtualLink link) {
        // Both nodes are dereferenced, so link.eNode must be set. True when, seen from the
        // position, the start lies at least 90 degrees off link.direction (behind) and the end
        // lies within 90 degrees (ahead).
        double toStart = bearingDeg(gps.lon, gps.lat, link.sNode.getLon(), link.sNode.getLat());
        double toEnd = bearingDeg(gps.lon, gps.lat, link.eNode.getLon(), link.eNode.getLat());
        double startDiff = angleDiff(toStart, link.direction);
        double endDiff = angleDiff(toEnd, link.direction);
        return !(startDiff < 90.0D) && !(endDiff > 90.0D);
    }

    //计算两点到垂足距离
    public static double distToPerpFoot(double x1, double y1, double x2, double y2, double px, double py) {
        // Cross-product test: when the point lies on the line through the two ends, including on
        // either end, -1 is returned instead of a distance.
        if ((y1 - py) * (x2 - px) == (x1 - px) * (y2 - py)) {
            return -1.0D;
        } else {
            // Unclamped foot of the perpendicular, computed directly in lon/lat as a plane; only
            // the final distance is converted to metres.
            double dx = x1 - x2;
            double dy = y1 - y2;
            double pyDy = py * dy;
            double cross = y2 * x1 - y1 * x2;
            double lenSq = dy * dy + dx * dx;
            double footX = (px * dx * dx + pyDy * dx - cross * dy) / lenSq;
            double footY = (pyDy * dy + dy * px * dx + cross * dx) / lenSq;
            return distanceMeters(px, py, footX, footY);
        }
    }

    //计算垂足距离
    public static double perpDistance(double x1, double y1, double x2, double y2, double px, double py) {
        // Unlike distToPerpFoot and perpFootPoint, the foot is not clamped and collinear points
        // give 0; a zero-length segment returns the point itself, so the distance is 0.
        double[] foot = perpFootCoords(x1, y1, x2, y2, px, py);
        return distanceMeters(px, py, foot[0], foot[1]);
    }

    public static double[] metersToDegrees(double lon, double lat, double dx, double dy) {
        // Offsets under 1e-7 m on both axes return the input unchanged.
        if (Math.abs(dx) < 1.0E-7D && Math.abs(dy) < 1.0E-7D) {
            return new double[]{lon, lat};
        } else {
            // Inverse of localXY with the same radius at the input latitude: at lat 0, dy = 1000
            // adds 1000/6378137 rad ≈ 0.008983 degree of latitude.
            double radLon = lon * 0.017453292519943295D;
            double radLat = lat * 0.017453292519943295D;
            double radius = (90.0D - lat) * 21412.0D / 90.0D + 6356725.0D;
            double newLon = (dx / (radius * Math.cos(radLat)) + radLon) / 0.017453292519943295D;
            double newLat = (dy / radius + radLat) / 0.017453292519943295D;
            return new double[]{newLon, newLat};
        }
    }

    //计算垂足坐标
    public static double[] perpFootPoint(double x1, double y1, double x2, double y2, double px, double py) {
        // A zero-length segment returns its start.
        if (x1 == x2 && y1 == y2) {
            double[] start = new double[]{x1, y1};
            return start;
        } else if ((y1 - py) * (x2 - px) == (x1 - px) * (y2 - py)) {
            return new double[]{px, py};
        } else {
            // Clamp test at each end: if the point lies more than 90 degrees off the segment
            // direction as seen from an endpoint, the foot would fall outside, so that endpoint is
            // returned. The clamped arrays hold the exact endpoint values, which lets callers
            // detect clamping with ==.
            double pointBearing = bearingDeg(x1, y1, px, py);
            double lineBearing = bearingDeg(x1, y1, x2, y2);
            if (angleDiff(pointBearing, lineBearing) > 90.0D) {
                return new double[]{x1, y1};
            } else {
                pointBearing = bearingDeg(x2, y2, px, py);
                lineBearing = bearingDeg(x2, y2, x1, y1);
                if (angleDiff(pointBearing, lineBearing) > 90.0D) {
                    return new double[]{x2, y2};
                } else {
                    //点在线段所在直线上的垂足
                    double dx = x1 - x2;
                    double dy = y1 - y2;
                    double pyDy = py * dy;
                    double cross = y2 * x1 - y1 * x2;
                    double lenSq = dy * dy + dx * dx;
                    return new double[]{(px * dx * dx + pyDy * dx - cross * dy) / lenSq,
                            (pyDy * dy + dy * px * dx + cross * dx) / lenSq};
                }
            }
        }
    }

    //e平方
    private static final double ECC_E2 = 0.006693421622965943D;

    //0.017453292519943295
    private static final double DEG_TO_RAD = 0.017453292519943295D;

    //投影在Link上的点 （有可能再虚拟点上）
    public static double[] snapToLink(GPSInternalWrapper sensorGPS, VirtualLink link) {
        //添加保护代码
        if (link == null) {
            // A missing link yields the raw position.
            return new double[]{sensorGPS.lon, sensorGPS.lat};
        }
        double[] ret = perpFootPoint(link.sNode.getLon(), link.sNode.getLat(),
                link.eNode.getLon(), link.eNode.getLat(), sensorGPS.lon, sensorGPS.lat);
        // The clamped foot is replaced by the raw position when the position is ahead of the end
        // node (end→position bearing within 90 degrees of link.direction) or behind the start node
        // (start→position more than 90 degrees off), so only positions between the nodes are
        // snapped.
        double b1 = bearingDeg(link.eNode.getLon(), link.eNode.getLat(),
                sensorGPS.lon, sensorGPS.lat);
        double b2 = bearingDeg(link.sNode.getLon(), link.sNode.getLat(),
                sensorGPS.lon, sensorGPS.lat);
        if (angleDiff(link.direction, b1) < 90 || angleDiff(link.direction, b2) > 90) {
            ret[0] = sensorGPS.lon;
            ret[1] = sensorGPS.lat;
        }
        return ret;
    }

    public static NetLocation pickBestLocation(List<NetLocation> gpsList) {
        // An empty list returns null; the list itself must be non-null.
        if (gpsList.size() > 0) {
            // The first element seeds the search without the 99 filter; later elements replace it
            // only when their confidence is below 99 and strictly higher, so ties keep the earlier
            // one. Confidences [50, 99, 70] pick 70.
            NetLocation bestGps = gpsList.get(0);
            for (int i = 1; i < gpsList.size(); i++) {
                if (gpsList.get(i).getConfidence() < 99D && gpsList.get(i).getConfidence()
                        > bestGps.getConfidence()) {
                    bestGps = gpsList.get(i);
                }
            }
            // The chosen entry must exceed confidence 1, otherwise null comes back: a single entry
            // with 0.5 gives null.
            if (bestGps.getConfidence() > 1D) {
                return bestGps;
            }
        }
        return null;
    }

    //三角形面积
    public static double triangleArea(double sLon, double sLat, double eLon, double eLat,
            double mLon, double mLat) {
        // Heron's formula on the three metre distances; Math.abs absorbs small negative products
        // from rounding on nearly flat triangles. Sides 3, 4, 5 give 6.
        double a = distanceMeters(sLon, sLat, eLon, eLat);
        double b = distanceMeters(sLon, sLat, mLon, mLat);
        double c = distanceMeters(eLon, eLat, mLon, mLat);
        double p = (a + b + c) / 2;
        return Math.sqrt(Math.abs(p * (p - a) * (p - b) * (p - c)));
    }

    //经纬度转墨卡托投影
    public static int[] toPixelXY(double lon, double lat, String sysType) {
        int x, y;
        double[] wgsCord;
        // "wgs" input is shifted with offsetCoords, "gcj" input is used as given, and any other
        // string returns null; sysType must be non-null because equals is called on it.
        if (sysType.equals("wgs")) {
            wgsCord = CoordUtils.offsetCoords(lon, lat);
        } else if (sysType.equals("gcj")) {
            wgsCord = new double[]{lon, lat};
        } else {
            wgsCord = null;
        }
        if (wgsCord == null) {
            return null;
        }
        //111319.49077777778: 赤道上每度对应的米数
        x = (int) (wgsCord[0] * 111319.49077777778D);
        // Casting to int truncates toward zero, so lon 1 gives x = 111319. y takes the logarithm
        // of a tangent of the shifted latitude, converts it from radians to degrees and scales it
        // by the same per-degree factor as x.
        y = (int) (Math.log(Math.tan((wgsCord[1] + 90.0D) * 0.008726646259971648D)) / DEG_TO_RAD
                * 111319.49077777778D);
        return new int[]{x, y};

    }

    public static double[] fromPixelXY(int px, int py) {
        double lon, lat;
        // Inverse of toPixelXY's projection only: px = 111319 gives lon ≈ 0.999996, and latitude
        // undoes the log-tangent with atan(exp(...)). No inverse of offsetCoords is applied, so
        // the result stays in the offset frame.
        lon = 1d * px / 111319.49077777778D;
        lat = Math.atan(Math.exp(1d * py / 111319.49077777778D * DEG_TO_RAD)) / 0.008726646259971648D
                - 90.0D;
        return new double[]{lon, lat};
    }

    //获取包围盒
    public static int[] toBoundingPixels(double lon, double lat, int radius, String sysType) {
        // Moves the centre radius metres west, east, south and north, then pairs the west
        // longitude with the south latitude and the east longitude with the north latitude. The
        // result is {westX, southY, eastX, northY} in pixel units; a negative radius swaps the
        // corners.
        try {
            int negRadius = -radius;
            double[] negXWgsCord = CoordUtils.metersToDegrees(lon, lat, negRadius, 0);
            double[] posXWgsCord = CoordUtils.metersToDegrees(lon, lat, radius, 0);
            double[] negYWgsCord = CoordUtils.metersToDegrees(lon, lat, 0, negRadius);
            double[] posYWgsCord = CoordUtils.metersToDegrees(lon, lat, 0, radius);
            double negXWgsGeo = negXWgsCord[0];
            double posXWgsGeo = posXWgsCord[0];
            double negYWgsGeo = negYWgsCord[1];
            double posYWgsGeo = posYWgsCord[1];
            // An unknown sysType makes toPixelXY return null, and any throwable, such as one from
            // a null sysType, is caught, so both cases end in null.
            int[] neg = toPixelXY(negXWgsGeo, negYWgsGeo, sysType);
            int[] pos = toPixelXY(posXWgsGeo, posYWgsGeo, sysType);
            if (neg != null && pos != null) {
                int negPixelX = neg[0];
                int negPixelY = neg[1];
                int posPixelX = pos[0];
                int posPixelY = pos[1];
                return new int[]{negPixelX, negPixelY, posPixelX, posPixelY};
            }
        } catch (Throwable ignored) {
            // 出错时返回null
        }
        return null;
    }

    //经纬度偏移
    public static LinkGeoPointGcj toGcjPoint(LinkGeoPoint wgsPoint) {
        // Only lon and lat of the new object are set here.
        LinkGeoPointGcj p = new LinkGeoPointGcj();
        double[] wgsCord = CoordUtils.offsetCoords(wgsPoint.lon, wgsPoint.lat);
        p.lon = wgsCord[0];
        p.lat = wgsCord[1];
        return p;
    }

    public static boolean isAtLinkEnd(LinkBrief linkGeo, LocationWithQuality loc) {
        //最近点定位
        int closePointIndex = 0;
        float minDist = Float.MAX_VALUE;
        // Finds the segment with the smallest triangleHeight to the position. Segments whose
        // endpoints coincide after the shift are skipped, and if every segment is skipped the
        // index stays 0.
        for (int i = 0; i < linkGeo.geoPreLink.length - 1; i++) {
            LinkGeoPointGcj a = toGcjPoint(linkGeo.geoPreLink[i]);
            LinkGeoPointGcj b = toGcjPoint(linkGeo.geoPreLink[i + 1]);
            if (a.lon == b.lon && a.lat == b.lat) {
                continue;
            }
            float dp = (float) triangleHeight(a.lon, a.lat, b.lon, b.lat, loc.lon, loc.lat);
            if (dp < minDist) {
                minDist = dp;
                closePointIndex = i;
            }
        }
        //投影起点
        LinkGeoPointGcj a = toGcjPoint(linkGeo.geoPreLink[closePointIndex]);
        //投影终点
        int closePointIndexEnd = closePointIndex + 1;
        // Scans forward from the closest vertex for the first vertex whose raw coordinates differ
        // from it, falling back to the last counted vertex when all of them repeat.
        for (int i = closePointIndex + 1; i < linkGeo.geoPreLinkCnt; i++) {
            if (linkGeo.geoPreLink[closePointIndex].lon != linkGeo.geoPreLink[i].lon
                    || linkGeo.geoPreLink[closePointIndex].lat != linkGeo.geoPreLink[i].lat) {
                closePointIndexEnd = i;
                break;
            }
            if (i == linkGeo.geoPreLinkCnt - 1) {
                closePointIndexEnd = i;
            }
        }
        // The projection segment ends one vertex past that one unless it is already the last: with
        // geoPreLinkCnt = 5 and closest index 1, where vertex 2 differs, it runs from vertex 1 to
        // vertex 3; with closest index 3 and end 4 it stops at 4.
        int projEndIndex = closePointIndexEnd + 1 == linkGeo.geoPreLinkCnt
                ? closePointIndexEnd : closePointIndexEnd + 1;
        LinkGeoPointGcj b = toGcjPoint(linkGeo.geoPreLink[projEndIndex]);
        //对应投影点
        double[] proj = perpFootPoint(a.lon, a.lat, b.lon, b.lat, loc.lon, loc.lat);

        // The position counts as at a link end only when the clamped foot equals the first vertex
        // of the first segment or the last vertex of the final segment; exact == works because
        // perpFootPoint returns the endpoint values unchanged when it clamps.
        boolean isCurLinkEnd = false;
        //投影前两个点
        if ((closePointIndex == 0
                && (a.lon == proj[0]
                && a.lat == proj[1]))
                //投影后两个点
                || (closePointIndexEnd == linkGeo.geoPreLinkCnt - 1
                && (b.lon == proj[0]
                && b.lat == proj[1]))) {
            isCurLinkEnd = true;
        }

        return isCurLinkEnd;
    }

    public static Point2Link matchPointToLink(LinkBrief linkGeo, GPSInternalWrapper loc) {
        // The closest-segment and projection-segment search below is identical to isAtLinkEnd's,
        // and notVertical carries the same end test that isAtLinkEnd returns.
        Point2Link ret = new Point2Link();
        //最近点定位
        int closePointIndex = 0;
        float minDist = Float.MAX_VALUE;
        for (int i = 0; i < linkGeo.geoPreLink.length - 1; i++) {
            LinkGeoPointGcj a = toGcjPoint(linkGeo.geoPreLink[i]);
            LinkGeoPointGcj b = toGcjPoint(linkGeo.geoPreLink[i + 1]);
            if (a.lon == b.lon && a.lat == b.lat) {
                continue;
            }
            float dp = (float) triangleHeight(a.lon, a.lat, b.lon, b.lat, loc.lon, loc.lat);
            if (dp < minDist) {
                minDist = dp;
                closePointIndex = i;
            }
        }
        //投影起点
        LinkGeoPointGcj a = toGcjPoint(linkGeo.geoPreLink[closePointIndex]);
        //投影终点
        int closePointIndexEnd = closePointIndex + 1;
        for (int i = closePointIndex + 1; i < linkGeo.geoPreLinkCnt; i++) {
            if (linkGeo.geoPreLink[closePointIndex].lon != linkGeo.geoPreLink[i].lon
                    || linkGeo.geoPreLink[closePointIndex].lat != linkGeo.geoPreLink[i].lat) {
                closePointIndexEnd = i;
                break;
            }
            if (i == linkGeo.geoPreLinkCnt - 1) {
                closePointIndexEnd = i;
            }
        }
        int projEndIndex = closePointIndexEnd + 1 == linkGeo.geoPreLinkCnt
                ? closePointIndexEnd : closePointIndexEnd + 1;
        LinkGeoPointGcj b = toGcjPoint(linkGeo.geoPreLink[projEndIndex]);
        //对应投影点
        double[] proj = perpFootPoint(a.lon, a.lat, b.lon, b.lat, loc.lon, loc.lat);
        // Distance in metres from the start vertex to the foot on the projection segment, stored
        // as distFraction.
        float projDist = (float) distanceMeters(a.lon, a.lat, proj[0], proj[1]);
        ret.notVertical = false;
        //投影前两个点
        if ((closePointIndex == 0
                && (a.lon == proj[0]
                && a.lat == proj[1]))
                //投影后两个点
                || (closePointIndexEnd == linkGeo.geoPreLinkCnt - 1
                && (b.lon == proj[0]
                && b.lat == proj[1]))) {
            ret.notVertical = true;
        }

        //最近点
        LinkGeoPointGcj p1 = toGcjPoint(linkGeo.geoPreLink[closePointIndex]);
        // A second foot is taken on the narrower segment from the closest vertex to
        // closePointIndexEnd, which can differ from the projection segment above; its point and
        // endpoints fill the closeProj and coordinate fields.
        LinkGeoPointGcj p2 = toGcjPoint(linkGeo.geoPreLink[closePointIndexEnd]);
        double[] pp = perpFootPoint(p1.lon, p1.lat, p2.lon, p2.lat, loc.lon, loc.lat);
        ret.minDistGps = minDist;
        ret.closeIndex = closePointIndex;
        ret.closeIndexEnd = closePointIndexEnd;
        ret.distFraction = projDist;
        ret.closeProjLon = (float) pp[0];
        ret.closeProjLat = (float) pp[1];
        ret.startCoordPLon = (float) p1.lon;
        ret.startCoordPLat = (float) p1.lat;
        ret.endCoordPLon = (float) p2.lon;
        ret.endCoorRLat = (float) p2.lat;
        // lineDirection is -1 when p1 and p2 lie within 0.1 m of each other.
        ret.lineDirection = (float) bearingDeg(p1.lon,
                p1.lat, p2.lon, p2.lat);
        // distVec needs an entry for every index closePointIndex can take.
        ret.distOfClosedIndex = linkGeo.distVec[closePointIndex];

        return ret;
    }

    public static WifiMinDistWrapper nearestSegment(double lon, double lat, LinkBrief linkGeo) {

        // Keeps the segment whose clamped foot is nearest, and strict < keeps the first of equal
        // distances. With fewer than two counted vertices the loop never runs, leaving dist at
        // Float.MAX_VALUE and both segment ends null.
        WifiMinDistWrapper ret = new WifiMinDistWrapper();
        ret.dist = Float.MAX_VALUE;
        LinkGeoPointGcj pt0 = null;
        LinkGeoPointGcj pt1 = null;
        for (int j = 0; j < linkGeo.geoPreLinkCnt - 1; j++) {
            LinkGeoPointGcj g0 = toGcjPoint(linkGeo.geoPreLink[j]);
            LinkGeoPointGcj g1 = toGcjPoint(linkGeo.geoPreLink[j + 1]);
            double[] proj = perpFootPoint(g0.lon, g0.lat, g1.lon, g1.lat, lon, lat);
            float d = (float) distanceMeters(proj[0], proj[1], lon, lat);
            if (d < ret.dist) {
                pt0 = g0;
                pt1 = g1;
                ret.dist = d;
                ret.projLon = (float) proj[0];
                ret.projLat = (float) proj[1];
            }
        }
        ret.startPorj = pt0;
        ret.endProj = pt1;
        return ret;
    }

    /**
     * Returns {smallest triangleHeight to any segment, flag of 1 or 0}.
     */
    public static float[] segmentStats(LocationWithQuality locationWithQuality, LinkBrief linkGeo) {
        float minDist = Float.MAX_VALUE;
        float isGPSDirectionValid = 0;
        for (int j = 0; j < linkGeo.geoPreLinkCnt - 1; j++) {
            LinkGeoPointGcj g0 = toGcjPoint(linkGeo.geoPreLink[j]);
            LinkGeoPointGcj g1 = toGcjPoint(linkGeo.geoPreLink[j + 1]);
            float gbearing = (float) bearingDeg(g0.lon, g0.lat, g1.lon, g1.lat);
            float d = (float) triangleHeight(g0.lon, g0.lat, g1.lon, g1.lat, locationWithQuality.lon,
                    locationWithQuality.lat);
            // The flag becomes 1 when the position's bearing is positive and within 45 degrees of
            // any segment's bearing; a bearing of 0 or less never sets it, and once set it stays
            // 1.
            if (locationWithQuality.bearing > 0
                    && angleDiff(locationWithQuality.bearing, gbearing) < 45) {
                isGPSDirectionValid = 1;
            }
            if (d < minDist) {
                minDist = d;
            }
        }
        return new float[]{minDist, isGPSDirectionValid};
    }

    //投影点
    public static float[] projectPoint(double x1, double y1, double x2, double y2, double p1,
            double p2) {
        float isGPSDirectionValid = 0;
        // The third result is 1 when, seen from either endpoint, the point is more than 90 degrees
        // off the segment, so its foot falls outside. The first two are the unclamped foot
        // narrowed to float; a zero-length segment makes lenSq 0, so the division gives NaN or
        // infinity.
        double pb1 = bearingDeg(x1, y1, p1, p2);
        double lb1 = bearingDeg(x1, y1, x2, y2);
        if (angleDiff(pb1, lb1) > 90) {
            isGPSDirectionValid = 1;
        }
        pb1 = bearingDeg(x2, y2, p1, p2);
        lb1 = bearingDeg(x2, y2, x1, y1);
        if (angleDiff(pb1, lb1) > 90) {
            isGPSDirectionValid = 1;
        }
        double dx = x1 - x2;
        double dy = y1 - y2;
        double pyDy = p2 * dy;
        double cross = y2 * x1 - y1 * x2;
        double lenSq = dy * dy + dx * dx;
        double p1Projection = (p1 * dx * dx + pyDy * dx - cross * dy) / lenSq;
        double p2Projection = (pyDy * dy + dy * p1 * dx + cross * dx) / lenSq;

        return new float[]{(float) p1Projection, (float) p2Projection, isGPSDirectionValid};
    }

    /**
     * Smallest unsigned gap between two bearings in degrees, for inputs in [0, 360): after the
     * swap, a holds the smaller value and max the larger, and the shorter of the direct and
     * wrapped gaps is returned. angleDiff(350, 10) gives r1 = 340, r2 = 20, result 20.
     */
    public static double angleDiff(double a, double b) {
        double max;
        if (a >= b) {
            max = a;
        } else {
            max = b;
        }
        if (max == a) {
            a = b;
        }
        double r1 = max - a;
        double r2 = a - max + 360;
        if (r1 < r2) {
            return r1;
        } else {
            return r2;
        }
    }

    /**
     * Signed shortest difference from a1 to a2, positive when a2 lies clockwise toward larger
     * degrees: (350, 10) gives 20, (10, 350) gives -20, and equal inputs return -0.0.
     */
    public static float angleDiffFloat(double a1, double a2) {
        boolean flip = false;
        if (a2 > a1) {
            flip = true;
            double t = a1;
            a1 = a2;
            a2 = t;
        }
        double r1 = a1 - a2;
        double r2 = a2 - a1 + 360;
        if (!(r1 <= r2)) {
            flip = !flip;
            r1 = r2;
        }
        return (float) (flip ? r1 : (-1 * r1));
    }

    /**
     * Same as angleDiffFloat but in double; equal inputs take the swap branch, so they return 0.0
     * rather than -0.0.
     */
    public static double angleDiffSigned(double a1, double a2) {
        double r1;
        boolean flip = false;
        if (a2 >= a1) {
            flip = true;
            double t = a1;
            a1 = a2;
            a2 = t;
        }
        r1 = a1 - a2;
        double r2 = a2 - a1 + 360;
        if (!(r1 <= r2)) {
            flip = !flip;
            r1 = r2;
        }
        return flip ? r1 : (-1 * r1);
    }

    /**
     * Maps any angle in radians into [0, 2π): whole turns are removed by truncating the ratio, and
     * a negative remainder then gets one turn added. 7 becomes about 0.7168 and -1 becomes about
     * 5.2832.
     */
    public static double normalizeRad(double rad) {
        double ratio = rad / (2 * Math.PI);
        if (ratio >= 1) {
            rad = rad - ((int) ratio) * (2 * Math.PI);
        } else if (ratio <= -1) {
            rad = rad - ((int) ratio) * (2 * Math.PI);
        }

        if (rad < 0) {
            rad = rad + 2 * Math.PI;
        }

        return rad;
    }

    /**
     * Negative inputs are first lifted by 360, then one turn is removed if the sum passes 360: 350
     * + 20 gives 10, -30 + 40 gives 10, and an exact 360 stays 360.
     */
    public static double addAngles(double a1, double a2) {
        double sum = (a1 < 0 ? a1 + 360 : a1) + (a2 < 0 ? a2 + 360 : a2);
        if (sum > 360) {
            sum -= 360;
        }
        return sum < 0 ? sum + 360 : sum;
    }

    //获取垂足点坐标
    public static double[] perpFootCoords(double x1, double y1, double x2, double y2, double px,
            double py) {
        // A zero-length segment returns the point itself; otherwise the foot is unclamped and may
        // lie beyond either end.
        if (y1 == y2 && x1 == x2) {
            return new double[]{px, py};
        } else {
            double dx = x1 - x2;
            double dy = y1 - y2;
            double pyDy = py * dy;
            double cross = y2 * x1 - y1 * x2;
            double lenSq = dy * dy + dx * dx;
            double p1Projection = (px * dx * dx + pyDy * dx - cross * dy) / lenSq;
            double p2Projection = (pyDy * dy + dy * px * dx + cross * dx) / lenSq;
            return new double[]{p1Projection, p2Projection};
        }
    }

    // 粗略判断是否在中国经纬度范围外
    private static boolean isOutsideChina(double lat, double lon) {
        // Rough rectangular box, and anything outside it skips the shift in offsetCoords; (lat 40,
        // lon 116) is inside and gives false.
        return lon < 72.004D || lon > 137.8347D || lat < 0.8293D || lat > 55.8271D;
    }
}
