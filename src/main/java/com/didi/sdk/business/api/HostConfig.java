// The business kit's HostConfig: the app's server hosts.
// Each value is read from the application's <meta-data> "com.didi.sdk.business.host.<key>", so the
// app points it at its server.
package com.didi.sdk.business.api;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();
    private static final String[] KEYS = {"default", "invite", "driver", "order_state", "recommend",
            "hot_map", "mas", "omega"};

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }

    public String getHost() {
        return ApiConfig.host("default");
    }

    public String getInviteHost() {
        return ApiConfig.host("invite");
    }

    public String getDriverHost() {
        return ApiConfig.host("driver");
    }

    public String getOrderState() {
        return ApiConfig.host("order_state");
    }

    public String getRecommendHost() {
        return ApiConfig.host("recommend");
    }

    public String getHotMapHost() {
        return ApiConfig.host("hot_map");
    }

    public String getMasHost() {
        return ApiConfig.host("mas");
    }

    public String getOmegaHost() {
        return ApiConfig.host("omega");
    }

    /** Every host by its key. */
    public Map<String, String> getHosts() {
        Map<String, String> hosts = new LinkedHashMap<>();
        for (String key : KEYS) {
            hosts.put(key, ApiConfig.host(key));
        }
        return hosts;
    }
}
