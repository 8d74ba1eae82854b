// The business kit's RequestEnvService: the request environment's urls, as UrlProvider gives them.
package com.didi.sdk.business.api;

public final class RequestEnvService {
    private static final RequestEnvService INSTANCE = new RequestEnvService();

    private RequestEnvService() {
    }

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public String getApiV1DriverUrl() {
        return UrlProvider.getInstance().getApiV1DriverUrl();
    }
}
