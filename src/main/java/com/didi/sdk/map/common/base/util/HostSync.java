package com.didi.sdk.map.common.base.util;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

/** Brings the host's map to the point the destination was saved at, at once. */
public final class HostSync {
    private HostSync() {
    }

    public static void sync(Map map, LatLng latLng) {
        MapCameraUtil.moveCamera(map, latLng, false, false);
    }
}
