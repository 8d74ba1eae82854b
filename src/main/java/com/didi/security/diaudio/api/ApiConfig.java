package com.didi.security.diaudio.api;

/** The audio check's API path under the collection kit's base URL. */
public final class ApiConfig {
    public static final String baseUrl = "sec/risk-gateway/common";
    /** The same path under the name the flow uses. */
    public static final String PATH_PREFIX = baseUrl;

    private ApiConfig() {
    }
}
