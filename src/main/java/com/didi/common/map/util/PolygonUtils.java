/*
 * Tests whether a point lies inside a polygon, given either screen points or map coordinates that
 * are first projected to the screen.
 */
package com.didi.common.map.util;

import android.graphics.PointF;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class PolygonUtils {

    public static boolean contains(List<PointF> poly, PointF point) {
        if (ContainerUtils.isEmpty(poly) || point == null)
            return false;
        // Copies the list into an array for the array overload; null or empty input returns false
        // first.
        return contains(poly.toArray(new PointF[poly.size()]), point);
    }

    // ray casting: toggles for every edge crossed by a horizontal ray starting at the point
    public static boolean contains(PointF[] poly, PointF point) {
        int i, j;
        boolean result = false;
        // j trails i, so each pass checks edge (j, i) and the first pass closes the ring from the
        // last vertex to the first; for square (0,0),(2,0),(2,2),(0,2) and point (1,1) only the
        // edge at x=2 lies to the right, one toggle, giving true.
        for (i = 0, j = poly.length - 1; i < poly.length; j = i++) {
            // Requiring the two y values to fall on opposite sides of point.y keeps the divisor
            // poly[j].y - poly[i].y non-zero.
            if ((poly[i].y > point.y) != (poly[j].y > point.y) &&
                (point.x < (poly[j].x - poly[i].x) * (point.y - poly[i].y) / (poly[j].y - poly[i].y) + poly[i].x)) {
                result = !result;
            }
        }
        return result;
    }

    public static boolean contains(Map map, PolylineOptions polygon, LatLng latLng) {
        if (polygon == null) return false;
        List<LatLng> points = polygon.getPoints();
        return contains(map, points, latLng);
    }

    public static boolean contains(Map map, List<LatLng> polygon, LatLng latLng) {
        if (ContainerUtils.isEmpty(polygon) || latLng == null) return false;
        if (map == null || map.getProjection() == null) return false;
        List<PointF> poly = new ArrayList<>();
        for (LatLng item : polygon) {
            // Null vertices are skipped, so the projected ring can have fewer points than the
            // input.
            if (item != null) {
                poly.add(map.getProjection().toScreenLocation(item));
            }
        }
        PointF point = map.getProjection().toScreenLocation(latLng);
        return contains(poly, point);
    }
}
