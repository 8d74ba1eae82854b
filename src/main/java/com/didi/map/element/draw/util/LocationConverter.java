package com.didi.map.element.draw.util;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/** A location fix as a map position. */
public final class LocationConverter {
    private LocationConverter() {
    }

    /** The fix's position, or null for no fix. */
    public static LatLng toLatLng(DIDILocation location) {
        return location == null ? null : new LatLng(location.getLatitude(), location.getLongitude());
    }
}
