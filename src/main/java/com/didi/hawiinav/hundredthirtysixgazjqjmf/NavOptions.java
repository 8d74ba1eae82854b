package com.didi.hawiinav.hundredthirtysixgazjqjmf;

import com.didi.hawiinav.core.engine.car.Config;

/**
 * What the navigation environment starts with: the source of locations and car options, and the
 * engine's config. Ready once both are given and the source is ready.
 */
public class NavOptions {
    private final NavDataSource sourceProvider;
    private final Config engineConfig;

    public NavOptions(NavDataSource sourceProvider, Config engineConfig) {
        this.sourceProvider = sourceProvider;
        this.engineConfig = engineConfig;
    }

    public boolean isReady() {
        return sourceProvider != null && engineConfig != null && sourceProvider.isReady();
    }

    public NavDataSource getSourceProvider() {
        return sourceProvider;
    }

    public Config getEngineConfig() {
        return engineConfig;
    }
}
