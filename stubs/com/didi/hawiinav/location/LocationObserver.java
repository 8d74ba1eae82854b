package com.didi.hawiinav.location;

import com.didi.map.location.MapLocationInfo;

/** Stand-in for the navigation engine's location callback (a native engine, not rebuilt): each location the engine takes. */
public interface LocationObserver {
    void onMapLocation(MapLocationInfo location);
}
