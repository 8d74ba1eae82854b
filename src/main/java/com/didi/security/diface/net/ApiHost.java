package com.didi.security.diface.net;

/** The face kit's API path under the collection kit's base URL (OneSdkManager.buildUrl). */
public final class ApiHost {
    public static String baseUrl = "sec/risk-gateway/common";

    private ApiHost() {
    }
}
