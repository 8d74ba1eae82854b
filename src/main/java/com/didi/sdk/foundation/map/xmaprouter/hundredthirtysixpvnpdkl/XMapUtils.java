/*
 * Static helpers for the map layer: they wrap label text, render a View into a bitmap, and parse a
 * '#'-separated vertex string into LatLng points. They also check a zoom against ranges that
 * ZoomConfig reads from Apollo on every call, test whether a point lies in a polygon by counting
 * edge crossings, reflect one point through another, and detect the main thread. isPointInPolygon
 * drives isLax once per edge, and isLax picks tanIntersect or sineIntersect for the final test.
 */
package com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl;

import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.utils.GeoMathUtils;
import com.didi.sdk.util.PoiIdValidator;

import java.util.ArrayList;
import java.util.List;

public class XMapUtils {

    /**
     * 对地址进行包装，超过8个字，换行显示
     * @param desc
     * @return
     */
    public static String wrapTitle(String desc) {
        // Text that PoiIdValidator rejects yields null rather than an empty title.
        if (PoiIdValidator.isInvalid(desc)) {
            return null;
        }
        int wordLength = 8;
        if (desc.length() <= wordLength) {
            return desc;
        }
        // Only one break is inserted, so a 20-character text becomes 8 characters, a newline, then
        // the remaining 12.
        return desc.substring(0, wordLength) + "\n" + desc.substring(wordLength);
    }

    /**
     * 将view生成bitmap对象
     * @param addr
     * @return
     */
    public static Bitmap toBitmap(View addr) {
        if (addr == null) {
            return null;
        }
        /* 开启Cache */
        addr.setDrawingCacheEnabled(true);
        // This replaces any layout params the view already had.
        addr.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED lets the view take its natural content size, and layout then gives it those
        // bounds so the drawing cache has content.
        addr.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addr.layout(0, 0, addr.getMeasuredWidth(), addr.getMeasuredHeight());
        addr.buildDrawingCache();
        // The result is the view's own drawing-cache bitmap, not a copy.
        return addr.getDrawingCache();
    }

    /**
     * 解析围栏面的顶点数据
     * @param destPoints
     * @return
     */
    public static List<LatLng> parsePoints(String destPoints) {
        if (TextUtils.isEmpty(destPoints)) {
            return null;
        }
        // Each vertex is "lon,lat", with longitude first, e.g. "116.3,39.9#116.4,39.8" gives
        // (39.9,116.3) and (39.8,116.4).
        String[] values = destPoints.split("#");
        if (values.length == 0) {
            // Input made only of '#' characters splits to nothing and returns null, but input with
            // only malformed entries returns an empty list.
            return null;
        }
        double lon, lat;
        List<LatLng> pointList = new ArrayList<>();
        for (String str : values) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            String[] latLngValues = str.split(",");
            // Entries without exactly two parts, or with an unparsable number, are skipped
            // silently.
            if (latLngValues.length == 2) {
                try {
                    lon = Double.parseDouble(latLngValues[0]);
                    lat = Double.parseDouble(latLngValues[1]);
                } catch (NumberFormatException e) {
                    continue;
                }
                LatLng point = new LatLng(lat, lon);
                pointList.add(point);
            }
        }
        return pointList;
    }

    /** The map's zoom as the whole level a marker is made for (the marker kit's name for it: MarkerUtils). */
    public static int convertZoomLevel(float zoom) {
        return Math.round(zoom);
    }

    /**
     * 判断是否是显示推荐点的区间
     * @param zoom
     * @return
     */
    public static boolean isRecommendZoom(float zoom) {
        // Both bounds are exclusive: with the defaults 10 and 21, zoom 10 fails, 10.5 passes and
        // 21 fails.
        return zoom < ZoomConfig.getRecommendEnd() && zoom > ZoomConfig.getRecommendStart();
    }

    /**
     * 判断是否是显示围栏的区间
     * @param zoom
     * @return
     */
    public static boolean isFenceZoom(float zoom) {
        // The fence defaults are 8 and 21, again exclusive.
        return zoom < ZoomConfig.getFenceEnd() && zoom > ZoomConfig.getFenceStart();
    }

    /**
     * 判断一个点是否在一个区域内
     *
     * @param lat          点的纬度
     * @param lng          点的经度
     * @param latLngList   区域点列表，区域 为完全封闭，比如三角形区域，则point列表存放三个三角形顶点
     * @param geodesic     true表示按大圆路径判断区域的边，否则按墨卡托投影下的直线判断
     * @return
     */
    public static boolean isPointInPolygon(double lat, double lng, List<LatLng> latLngList, boolean geodesic) {
        // Return false if the polygon has no vertices.
        int sides = latLngList.size();
        if (sides == 0) return false;

        boolean result = false;

        double latFrom = Math.toRadians(lat);
        double lnFrom = Math.toRadians(lng);

        // Starting from the last vertex makes the first edge run from last to first, which closes
        // the polygon.
        LatLng toLatLng = latLngList.get(sides - 1);
        double latTo = Math.toRadians(toLatLng.latitude);
        double lngTo = Math.toRadians(toLatLng.longitude);
        double fromToDiffHeading;
        int pinCount = 0;

        for (LatLng pointLatLng : latLngList) {
            // The point's longitude relative to the current edge start, wrapped into [-π, π].
            fromToDiffHeading = GeoMathUtils.wrap(lnFrom - lngTo, -Math.PI, Math.PI);

            //点和顶点是否重合
            if (latFrom == latTo && fromToDiffHeading == 0) return true;

            double boundLat = Math.toRadians(pointLatLng.latitude);
            double boundLng = Math.toRadians(pointLatLng.longitude);

            if (isLax(latTo, boundLat, GeoMathUtils.wrap(boundLng - lngTo, -Math.PI, Math.PI), latFrom, fromToDiffHeading, geodesic)) {
                pinCount++;
            }
            latTo = boundLat;
            lngTo = boundLng;
        }

        // An odd number of counted edges means inside, e.g. one crossing gives true.
        return (pinCount & 1) != 0 || result;
    }

    /**
     * Here lat1 and lat3 are the edge's end latitudes, fromToDiffHeading is the edge's longitude
     * span, and latRes and lngRes are the point's latitude and relative longitude. It returns true
     * when the edge lies at or below the point at that longitude.
     */
    private static boolean isLax(final double lat1, final double lat3, final double fromToDiffHeading, final double latRes, final double lngRes, final boolean geodesic) {
        // 点的经度不在边的经度区间内，不相交
        if ((lngRes >= 0 && lngRes >= fromToDiffHeading) || (lngRes < 0 && lngRes < fromToDiffHeading)) {
            return false;
        }
        if (latRes <= -Math.PI / 2) {
            return false;
        }
        // 边的端点在极点上时不相交
        if (lat1 <= -Math.PI / 2 || lat3 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat3 >= Math.PI / 2) {
            return false;
        }
        if (fromToDiffHeading <= -Math.PI) {
            return false;
        }
        // For example, lat1=0, lat3=0.2, span=0.4 and lngRes=0.1 give (0.3·0 + 0.2·0.1)/0.4 =
        // 0.05.
        double dateLatWithLng = ((fromToDiffHeading - lngRes) * lat1 + lat3 * lngRes) / fromToDiffHeading; // 计算边在点的经度处线性插值得到的纬度值
        // When both ends share a hemisphere, the chord alone settles these cases before any exact
        // test.
        if (lat1 >= 0 && lat3 >= 0 && latRes < dateLatWithLng) {
            return false;
        }
        if (lat1 <= 0 && lat3 <= 0 && latRes >= dateLatWithLng) {
            return true;
        }
        if (latRes >= Math.PI / 2) {
            return true;
        }
        // Geodesic edges compare tangents of the great-circle latitude; otherwise Mercator values
        // along a straight Mercator line are compared.
        return geodesic ? Math.tan(latRes) >= tanIntersect(lat1, lat3, fromToDiffHeading, lngRes)
                : GeoMathUtils.mercator(latRes) >= sineIntersect(lat1, lat3, fromToDiffHeading, lngRes);
    }

    private static double tanIntersect(final double lat1, final double lat2, final double difference, final double latRes) {
        // Its last argument receives the point's relative longitude, despite its name.
        return (Math.tan(lat1) * Math.sin(difference - latRes) + Math.tan(lat2) * Math.sin(latRes)) / Math.sin(difference);
    }

    private static double sineIntersect(final double lat1, final double lat2, final double difference, final double latRes) {
        // Mercator values of the two ends are interpolated linearly in longitude.
        return (GeoMathUtils.mercator(lat1) * (difference - latRes) + GeoMathUtils.mercator(lat2) * latRes) / difference;
    }

    /**
     * 得到centerPoint关于point的对称点
     * @param centerPoint
     * @param point
     * @return
     */
    public final static LatLng reflect(LatLng centerPoint,LatLng point){
        // The result is the point symmetric to centerPoint through point, in raw degrees with no
        // wrapping, e.g. centre (1,1) and point (2,3) give (3,5).
        return new LatLng(2*point.latitude - centerPoint.latitude,2*point.longitude - centerPoint.longitude);
    }

    public static boolean isMainThread() {
        // This is true only on the thread that owns the main Looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
