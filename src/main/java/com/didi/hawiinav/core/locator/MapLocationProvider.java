package com.didi.hawiinav.core.locator;

import com.didi.hawiinav.location.LocationObserver;
import com.didi.map.location.MapLocationInfo;

/**
 * Gives the navigation engine the driver's locations: the last one on request, each new one to
 * the attached observer.
 */
public interface MapLocationProvider {
    void attach(LocationObserver observer);

    void detach(LocationObserver observer);

    double getRemainingTime();

    MapLocationInfo getMapLocation();
}
