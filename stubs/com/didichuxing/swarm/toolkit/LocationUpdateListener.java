/*
 * Plug-in framework kit (swarm toolkit): told of each new position of the host's location service.
 */
package com.didichuxing.swarm.toolkit;

import android.location.Location;

public interface LocationUpdateListener {
    void onLocationUpdate(Location location);
}
