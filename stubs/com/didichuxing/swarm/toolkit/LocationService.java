/*
 * Plug-in framework kit (swarm toolkit): the location service contract that plug-ins read the
 * host's position and city through; the host registers its implementation.
 */
package com.didichuxing.swarm.toolkit;

import android.location.Location;

public interface LocationService {
    String getCityId();

    Location getLocation();

    void addLocationUpdateListener(LocationUpdateListener listener);

    void removeLocationUpdateListener(LocationUpdateListener listener);

    void addCityChangeListener(CityChangeListener listener);

    void removeCityChangeListener(CityChangeListener listener);
}
