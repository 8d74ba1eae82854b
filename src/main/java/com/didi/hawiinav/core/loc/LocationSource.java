/*
 * Pushes fixes to registered listeners and answers queries for the latest fix and the remaining
 * time, both of which LocProducer uses.
 */
package com.didi.hawiinav.core.loc;

import com.didi.hawiinav.location.LocationListener;
import com.didi.map.location.NaviLocation;

public interface LocationSource {
    void addListener(LocationListener locationListener);

    NaviLocation getLatestLocation();

    double getRemainingTime();

    void removeListener(LocationListener locationListener);
}
