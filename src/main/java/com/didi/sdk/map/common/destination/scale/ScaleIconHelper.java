package com.didi.sdk.map.common.destination.scale;

import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.model.MapHost;

/**
 * Scales the destination pin's view by the map's zoom: full size from zoom 18 in, down to half size
 * as the map zooms out.
 */
public class ScaleIconHelper {
    private static final float FULL_SIZE_ZOOM = 18f;
    private static final float MIN_SCALE = 0.5f;

    private final MapHost mapHost;

    public ScaleIconHelper(MapHost mapHost) {
        this.mapHost = mapHost;
    }

    /** A zoom below 0 is none seen yet: nothing changes. */
    public void updateScale(float zoom) {
        HpCommonPoiMarker pin = HpCommonPoiMarker.getMarker(mapHost);
        if (zoom < 0 || pin == null) {
            return;
        }
        setScale(pin, Math.max(MIN_SCALE, Math.min(1f, zoom / FULL_SIZE_ZOOM)));
    }

    public void destroy() {
        HpCommonPoiMarker pin = HpCommonPoiMarker.getMarker(mapHost);
        if (pin != null) {
            setScale(pin, 1f);
        }
    }

    private static void setScale(HpCommonPoiMarker pin, float scale) {
        pin.getMarkerView().setScaleX(scale);
        pin.getMarkerView().setScaleY(scale);
    }
}
