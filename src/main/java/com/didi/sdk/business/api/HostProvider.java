// The business kit's HostProvider: the app's server hosts and base URLs. Each value is read from
// the application's <meta-data> "com.didi.sdk.business.host.<key>", so the app points it at its
// server.
package com.didi.sdk.business.api;

public final class HostProvider {
    private static final HostProvider INSTANCE = new HostProvider();

    private HostProvider() {
    }

    public static HostProvider getInstance() {
        return INSTANCE;
    }

    public static HostProvider get() {
        return INSTANCE;
    }

    public String getHost() {
        return ApiConfig.host("default");
    }

    /** The host stored under {@code key}. */
    public String getHost(String key) {
        return ApiConfig.host(key);
    }

    public String getTravelBaseUrl() {
        return ApiConfig.host("travel");
    }

    public String getInviteBaseUrl() {
        return ApiConfig.host("invite");
    }
}
