package com.didi.hawiinav.core.loc;

import com.didi.map.position.NaviLocation;

/**
 * Receives locations that LocProducer has accepted and forwarded.
 */
public interface LocationObserver {
    void onLocationChanged(NaviLocation location);
}
