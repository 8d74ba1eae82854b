/*
 * Decides whether a coordinate or a request counts as in region. Requests flagged isGlobalRequest
 * count as in region; otherwise the currentAddress longitude and latitude go to isInRegion(double,
 * double), which returns isInRegionFallback's answer. A static list holds one five-vertex polygon
 * of longitude/latitude pairs for a ray-crossing test.
 */
package com.sdk.poibase;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RegionChecker {

    /**
     * Each Pair is (longitude, latitude); consecutive vertices, plus the last back to the first,
     * form the edges.
     */
    static private List<Pair<Double,Double>> polygon = new ArrayList<>();
    static {
        polygon.add(new Pair<>(140.52269,45.644768));
        polygon.add(new Pair<>(149.179916,45.644768));
        polygon.add(new Pair<>(144.785385,35.817813));
        polygon.add(new Pair<>(130.634995,29.343875));
        polygon.add(new Pair<>(127.470932,32.7688));
    }
    static private List<List<Pair<Double, Double>>> polygons = new ArrayList<>();

    static
    {
        //各大区域
        polygons.add(polygon);
    }

    static public boolean isInRegion(double lng, double lat) {
        return isInRegionFallback(lng, lat);
    }

    static public boolean isInRegion(AddressParam addressParam) {
        // A null param, or one with neither the global flag nor a currentAddress, is out of
        // region.
        if (addressParam == null) {
            return false;
        }
        if (addressParam.isGlobalRequest) {
            return true;
        }

        if (addressParam.currentAddress != null) {
            return isInRegion(addressParam.currentAddress.lng, addressParam.currentAddress.lat);
        }

        return false;
    }

    static public boolean isInRegion(CommonParam commonParam) {
        if (commonParam == null) {
            return false;
        }

        if (commonParam.isGlobalRequest) {
            return true;
        }

        if (commonParam.currentAddress != null) {
            return isInRegion(commonParam.currentAddress.lng, commonParam.currentAddress.lat);
        }

        return false;
    }

    /*
     * 射线法：从点P向上作竖直射线，与多边形各边的交点个数为奇数时，P在多边形内
     */
    static private boolean isInsidePolygons(double x, double y, List<List<Pair<Double,Double>>> polygons) {
        Set<Pair<Double,Double>> intersection = new HashSet<Pair<Double,Double>>();
        for (List<Pair<Double, Double>> polygon : polygons) {
            int i,k,size;

            size = polygon.size();
            // k runs one step ahead of i and resets to 0 at the last vertex, so the edges run 0-1,
            // 1-2 and so on, then from the last vertex back to 0.
            for (i=0,k=0; i<size; ++i) {

                if (i == size - 1) {
                    k = 0;//保持环状连接
                }
                else {
                    k++;
                }
                double x1,x2,y1,y2;
                x1 = polygon.get(k).first;
                x2 = polygon.get(i).first;
                y1 = polygon.get(k).second;
                y2 = polygon.get(i).second;

                // An edge with both ends at or below the point cannot be crossed by an upward ray.
                if ( y >= y2 && y >= y1 ) {
                    continue ;
                }
                // An edge whose x-span does not contain x cannot meet the vertical ray.
                if ( (x1 - x)*(x - x2) < 0 ) {
                    continue ;
                }
                // Vertical edges are skipped to avoid dividing by a near-zero x1 - x2.
                if ( Math.abs(x1 - x2 )<1.0e-7f ) {
                    continue ;
                }
                double yi;
                // yi is the edge's height at x; for an edge from (0,0) to (2,2) and x = 1, it
                // gives (1*2 + 1*0) / 2 = 1.
                yi = (x - x2)*y1 + (x1 - x)*y2;
                yi /= (x1 - x2);
                if ( yi > y &&
                        (y1 - yi) * (yi - y2) >=0 ) {
                    // The set counts a ray through a shared vertex once instead of once for each
                    // edge that meets there.
                    intersection.add(new Pair(x,yi));
                }
            }
        }
        return intersection.size() % 2 == 1;
    }

    static public boolean isInRegionFallback(double lng, double lat) {
        return false;
    }
}
