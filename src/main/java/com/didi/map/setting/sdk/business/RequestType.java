package com.didi.map.setting.sdk.business;

/** The settings server's calls: fetch the driver's settings, and upload them. */
public final class RequestType {
    public static final String GET_SETTING = MapSettingUrl.fetchUrl;
    public static final String PUSH_SETTING = MapSettingUrl.updateUrl;

    private RequestType() {
    }
}
