// The business kit's ConfigService: keeps the last fetched config and reads the order settings from
// it.
package com.didi.sdk.business.api;

import com.google.gson.annotations.SerializedName;

public final class ConfigService implements ConfigServiceProvider.Config.Receiver {
    private static final ConfigService INSTANCE = new ConfigService();

    private volatile ConfigServiceProvider.Config config = new ConfigServiceProvider.Config(null);

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    @Override
    public void onReceive(ConfigServiceProvider.Config config) {
        if (config != null) {
            this.config = config;
        }
    }

    /** The "order_config" entry, else the defaults. */
    public OrderConfig getOrderConfig() {
        OrderConfig order = config.get("order_config", OrderConfig.class);
        return order != null ? order : new OrderConfig();
    }

    public static final class OrderConfig {
        @SerializedName("query_interval")
        private long queryInterval = 30;

        /** Seconds between order state queries. */
        public long getQueryInterval() {
            return queryInterval > 0 ? queryInterval : 30;
        }
    }
}
