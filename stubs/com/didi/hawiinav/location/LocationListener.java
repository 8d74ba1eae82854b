package com.didi.hawiinav.location;

import com.didi.map.location.NaviLocation;

/** Stand-in for the navigation engine's location source callback (a native engine, not rebuilt): each location it gives. */
public interface LocationListener {
    void onLocationChanged(NaviLocation location);
}
