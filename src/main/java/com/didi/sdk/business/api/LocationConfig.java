// The business kit's LocationConfig: the settings of the city id refresh, as the host's SdkConfig
// gives them (its city update period and retries); none before the app's start hands them in.
package com.didi.sdk.business.api;

public final class LocationConfig {
    private static final LocationConfig INSTANCE = new LocationConfig();

    private LocationConfig() {
    }

    public static LocationConfig getInstance() {
        return INSTANCE;
    }

    public CityIdConfig getCityIdConfig() {
        final SdkConfig.Callback.Provider provider = BusinessSdk.getInstance().getCityUpdateProvider();
        if (provider == null) {
            return null;
        }
        final RefreshConfig refresh = new RefreshConfig() {
            @Override
            public long getRefreshIntervalMs() {
                return provider.getUpdateInterval();
            }

            @Override
            public int getRetryLimit() {
                return provider.getMaxRetryCount();
            }
        };
        return () -> refresh;
    }

    public interface CityIdConfig {
        RefreshConfig getRefreshConfig();
    }

    public interface RefreshConfig {
        long getRefreshIntervalMs();

        int getRetryLimit();
    }
}
