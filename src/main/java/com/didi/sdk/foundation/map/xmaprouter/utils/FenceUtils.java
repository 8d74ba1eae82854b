package com.didi.sdk.foundation.map.xmaprouter.utils;

import com.didi.sdk.foundation.map.xmaprouter.hundredthirtysixpvnpdkl.ZoomConfig;

/** The fence layer's drawing scale for the map's zoom. */
public final class FenceUtils {
    private FenceUtils() {
    }

    /**
     * 1 from the fence zoom range's middle up, shrinking linearly to half at the range's start and
     * below it, so fences seen from far stay small.
     */
    public static float zoomScale(float zoomLevel) {
        float start = ZoomConfig.getFenceStart();
        float middle = (start + ZoomConfig.getFenceEnd()) / 2f;
        if (zoomLevel >= middle) {
            return 1f;
        }
        if (zoomLevel <= start) {
            return 0.5f;
        }
        return 0.5f + 0.5f * (zoomLevel - start) / (middle - start);
    }
}
