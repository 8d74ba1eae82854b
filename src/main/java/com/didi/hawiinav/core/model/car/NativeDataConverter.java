package com.didi.hawiinav.core.model.car;

import com.didi.hawiinav.common.utils.CoordinateUtils;
import com.didi.hawiinav.swig.RGGeoPoint_t;
import com.didi.hawiinav.swig.RGGeoPoint_tArray;
import com.didi.map.outer.model.LatLng;

import java.util.List;

/** Turns the navigation engine's native data into Java values. */
public final class NativeDataConverter {
    private NativeDataConverter() {
    }

    /** Adds the first count points (millionths of a degree) to the list as map positions. */
    public static void copyGeoPoints(RGGeoPoint_tArray points, int count, List<LatLng> out) {
        for (int i = 0; i < count; i++) {
            RGGeoPoint_t point = points.getitem(i);
            out.add(CoordinateUtils.toLatLng(point.getLng(), point.getLat()));
        }
    }

    /** A wide-character buffer of at most maxLength characters as a string, up to its first 0; "" for none. */
    public static String wcharToString(char[] chars, int maxLength) {
        if (chars == null) {
            return "";
        }
        int end = 0;
        int limit = Math.min(chars.length, maxLength);
        while (end < limit && chars[end] != 0) {
            end++;
        }
        return new String(chars, 0, end);
    }

    public static String wcharArrayItemToString(char[] item, int maxLength) {
        return wcharToString(item, maxLength);
    }
}
