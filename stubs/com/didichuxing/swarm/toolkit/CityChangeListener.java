/*
 * Plug-in framework kit (swarm toolkit): told when the host's location service moves to another city.
 */
package com.didichuxing.swarm.toolkit;

public interface CityChangeListener {
    void onCityChanged(String oldCityId, String newCityId);
}
