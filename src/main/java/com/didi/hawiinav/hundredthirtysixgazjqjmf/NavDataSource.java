/*
 * Supplies navigation with a readiness flag, a location provider and car engine options.
 */
package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.locator.MapLocationProvider;

public interface NavDataSource {
    boolean isReady();

    MapLocationProvider getLocationProvider();

    CarEngineOptions getCarOptions();
}
