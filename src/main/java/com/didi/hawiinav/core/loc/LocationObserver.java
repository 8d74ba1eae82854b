/*
 * Receives each fix that LocProducer relays after its exit and routeId checks.
 */
package com.didi.hawiinav.core.loc;

import com.didi.map.location.NaviLocation;

public interface LocationObserver {
    void onLocationChanged(NaviLocation location);
}
