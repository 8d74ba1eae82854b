package com.didi.map.setting.sdk.business;

public class MapSettingUrl {
// địa chỉ API cấu hình điều hướng
    public static String baseUrl = "https://map-api.example";

    /**
     * Built once when the class loads. Changing baseUrl afterwards does not update this or
     * updateUrl.
     */
    public static String fetchUrl = baseUrl + "/navi-conf/v1/fetch";

    public static String updateUrl = baseUrl + "/navi-conf/v1/update";
}
