package com.didi.sdk.walknavigationline.util;

import com.didi.common.map.model.LatLng;

/** The walk line's distances on the ground, in meters. */
public final class WalkDistanceUtil {
    public static final WalkDistanceUtil DEFAULT = new WalkDistanceUtil();

    private WalkDistanceUtil() {
    }

    public double distance(LatLng from, LatLng to) {
        return DistanceUtil.INSTANCE.distanceBetween(from, to);
    }
}
