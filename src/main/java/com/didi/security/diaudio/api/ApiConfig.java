package com.didi.security.diaudio.api;

/** The audio check's API path under the collection kit's base URL. */
public final class ApiConfig {
    public static final String baseUrl = "sec/risk-gateway/common";

    private ApiConfig() {
    }
}
