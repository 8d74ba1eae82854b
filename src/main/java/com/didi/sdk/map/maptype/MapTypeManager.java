package com.didi.sdk.map.maptype;

import com.didi.common.map.MapVendor;
import com.didi.sdk.map.common.base.hundredthirtysixgazjqjmf.GeoUtils;

/** The map engine the app's map pages draw with (the app's own), and the coordinates it gives. */
public final class MapTypeManager {
    private static final MapTypeManager INSTANCE = new MapTypeManager();

    private final MapVendor vendor = MapVendor.DIDI;

    private MapTypeManager() {
    }

    public static MapTypeManager getInstance() {
        return INSTANCE;
    }

    public String getCoordinateType() {
        return GeoUtils.getCoordinateType(vendor);
    }
}
