package com.didi.sdk.business.core.modesettings;

import com.didi.sdk.business.api.ApiConfig;

/** Where the listen-mode settings are fetched from and submitted to: the app's API host. */
public final class ListenModeApi {
    static final String FETCH_API = "dGetListenMode/index";
    static final String SUBMIT_API = "dSetListenMode/index";

    private ListenModeApi() {
    }

    public static String getBaseUrl() {
        return ApiConfig.getInstance().getBaseUrl();
    }

    public static String getFetchApi() {
        return FETCH_API;
    }

    public static String getSubmitApi() {
        return SUBMIT_API;
    }
}
