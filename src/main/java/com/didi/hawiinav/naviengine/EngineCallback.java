package com.didi.hawiinav.naviengine;

import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.core.location.LocationProvider;

/**
 * What the engine manager asks its wrapper for: the car engine, the GPS provider and whether
 * the guidance may be told.
 */
public interface EngineCallback {
    CarNaviEngine getCarEngine();

    LocationProvider getGpsProvider();

    boolean isNotifyEnabled();
}
