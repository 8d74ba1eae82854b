// The business kit's LocationConfig: the server-set settings of the city id refresh; no server sets
// them here, so none is held and callers use their defaults.
package com.didi.sdk.business.api;

public final class LocationConfig {
    private static final LocationConfig INSTANCE = new LocationConfig();

    private LocationConfig() {
    }

    public static LocationConfig getInstance() {
        return INSTANCE;
    }

    public CityIdConfig getCityIdConfig() {
        return null;
    }

    public interface CityIdConfig {
        RefreshConfig getRefreshConfig();
    }

    public interface RefreshConfig {
        long getRefreshIntervalMs();

        int getRetryLimit();
    }
}
