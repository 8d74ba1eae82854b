// The business kit's UrlProvider: the app's server URLs. Each value is read from the application's
// <meta-data> "com.didi.sdk.business.host.<key>", so the app points it at its server.
package com.didi.sdk.business.api;

public final class UrlProvider {
    private static final UrlProvider INSTANCE = new UrlProvider();

    private UrlProvider() {
    }

    public static UrlProvider getInstance() {
        return INSTANCE;
    }

    public String getOrderDetailUrl() {
        return host("order_detail");
    }

    public String getApiV1DriverUrl() {
        return host("api_v1_driver");
    }

    public String getPayHost() {
        return host("pay");
    }

    static String host(String key) {
        return ApiConfig.host(key);
    }
}
