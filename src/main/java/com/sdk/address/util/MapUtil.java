/*
 * Map helpers that turn a MapVendor into a name prefix or a coordinate-system label, size the
 * map's bottom padding from the screen height, and measure the distance between two LatLng points.
 */
package com.sdk.address.util;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.SystemUtil;

public class MapUtil {
    /**
     * 返回地图厂商名称前缀
     *
     * @return 地图厂商名称前缀
     */
    public static String getVendorPrefix(MapVendor mapVendor) {
        // A null vendor throws NullPointerException in the switch; vendors not listed get an empty
        // prefix.
        switch (mapVendor) {
            case DIDI:
                return "dmap";
            case GOOGLE:
                return "gmap";
            case AMAP:
                return "amap";
            case TENCENT:
                return "tmap";
            default:
                return "";
        }
    }

    public static String getCoordinateSystem(MapVendor mapVendor) {
        // Only Google maps to wgs84; every other vendor, null included, gets gcj02.
        if (mapVendor == MapVendor.GOOGLE)
            return "wgs84";

        return "gcj02";
    }

    public static Padding getMapPadding(Context ctx) {
        if (ctx == null) {
            return new Padding(0, 0, 0, 200);
        }
        // Bottom padding is 22% of screen height, truncated to int; for example, 2000 px gives
        // 440. ctx only decides between this and the fixed 200.
        int padding = (int) (SystemUtil.getScreenHeight() * 0.22);
        return new Padding(0, 0, 0, padding);
    }

    public static double calculateDistance(LatLng latlng1, LatLng latlng2) {
        // distanceBetween writes the distance in meters to results[0]. A one-element array gets no
        // bearings, which it writes only into longer arrays.
        float[] results = new float[1];
        Location.distanceBetween(latlng1.latitude, latlng1.longitude, latlng2.latitude,
                latlng2.longitude, results);
        return results[0];
    }
}
