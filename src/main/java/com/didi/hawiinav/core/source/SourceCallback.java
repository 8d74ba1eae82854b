package com.didi.hawiinav.core.source;

import com.didi.hawiinav.core.engine.car.CarEngineOptions;
import com.didi.hawiinav.core.locator.MapLocationProvider;
import com.didi.hawiinav.hundredthirtysixgazjqjmf.NavDataSource;

/**
 * What the engine asks its source for: the location provider and the car options, given only
 * while the source is ready.
 */
public class SourceCallback {
    private final NavDataSource source;

    public SourceCallback(NavDataSource source) {
        this.source = source;
    }

    public MapLocationProvider getLocationProvider() {
        return source != null && source.isReady() ? source.getLocationProvider() : null;
    }

    public CarEngineOptions getCarOptions() {
        return source != null && source.isReady() ? source.getCarOptions() : null;
    }
}
