package com.didi.hawiinav.core.locator;

/**
 * Gives the navigation engine the driver's locations.
 */
public interface MapLocationProvider {
}
