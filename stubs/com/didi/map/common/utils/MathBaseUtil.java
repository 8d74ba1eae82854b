package com.didi.map.common.utils;

import com.didi.map.outer.model.LatLng;

/** Small working replacement for the map kit's math helper. */
public final class MathBaseUtil {
    private MathBaseUtil() {
    }

    /** A position on the globe other than 0,0. */
    public static boolean isValidPosition(LatLng position) {
        return position != null && Math.abs(position.latitude) <= 90 && Math.abs(position.longitude) <= 180
                && (position.latitude != 0 || position.longitude != 0);
    }
}
