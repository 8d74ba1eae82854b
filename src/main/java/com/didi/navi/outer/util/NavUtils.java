/*
 * Static helpers that convert degrees to and from GeoPoint's integer micro-degree form and add up
 * path length between two point indexes. The class also holds shared static mode, state and
 * listener fields.
 */
package com.didi.navi.outer.util;

import com.didi.map.common.utils.DistanceUtil;
import com.didi.map.core.point.GeoPoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.BtnView;
import com.didi.navi.outer.navigation.NavigationListener;

import java.util.List;

public class NavUtils {

    public static int naviMode;
    public static boolean enabled;
    public static int state = 1;
    public static NavigationListener navListener;

    public static GeoPoint toGeoPoint(double latitude, double longtitude) {
        // Multiplying by 1E6 and casting truncates toward zero, so 39.9087654 becomes 39908765 and
        // any part below a millionth of a degree is lost.
        return new GeoPoint((int) (latitude *1E6), (int) (longtitude *1E6));
    }

    public static GeoPoint toGeoPoint(LatLng latLng) {
        return new GeoPoint((int) (latLng.latitude *1E6), (int) (latLng.longitude *1E6));
    }

    public static LatLng toLatLng(GeoPoint geoPoint) {
        if (geoPoint == null)
            return null;
        return new LatLng(geoPoint.getLatitudeE6() / 1E6, geoPoint.getLongitudeE6() / 1E6);
    }


    public static float calcDistance(List<LatLng> linePoints, int startIndex, int endIndex) {
        float distance = 0;
        // A null list, or either index at or past the end of the list, gives 0.
        if (linePoints == null || linePoints.size() <= startIndex || linePoints.size() <= endIndex) {
            return distance;
        }

        int end;
        int start;
        int num;

        // The indexes may come in either order, and the smaller one becomes start, so (p, 3, 1)
        // and (p, 1, 3) both add the segments 3-2 and 2-1; num only sets a sign that Math.abs then
        // removes.
        if (startIndex >= endIndex) {
            start = endIndex;
            end = startIndex;
            num = 1;
        } else {
            start = startIndex;
            end = endIndex;
            num = -1;
        }

        // 从较大索引向较小索引累加相邻点之间的距离
        for (int i = end; i > start; --i) {
            distance += DistanceUtil.distanceBetween(linePoints.get(i), linePoints.get(i -1));
        }

        return Math.abs(distance * num);
    }

    @Deprecated
    public static void setBtnView(BtnView btnView) {
    }


}
