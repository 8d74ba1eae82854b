/*
 * Resolves the gateway base URL from CarfaceSettings and builds endpoint URLs from it. It also
 * holds a shared map of common request parameters.
 */
package com.didichuxing.carface.http;

import android.text.TextUtils;

import com.didichuxing.carface.CarfaceSettings;

import java.util.HashMap;
import java.util.Map;

public final class HttpConfig {
    /**
     * getCommonParams returns this map itself rather than a copy, so entries one caller adds are
     * seen by every later caller.
     */
    private static Map<String, Object> commonParams = new HashMap<>();
    private static final String DEFAULT_BASE_URL = "https://security.service.example";

    public static Map<String, Object> getCommonParams() {
        return commonParams;
    }

    public static String buildUrl(String suffixUrl) {
        return getBaseUrl() + suffixUrl;
    }

    public static String getBaseUrl() {
        String baseUrl;
        // A test host wins only in test mode and only when it is non-empty; otherwise a non-empty
        // configured host is used, else the default.
        if (CarfaceSettings.isTestMode() && !TextUtils.isEmpty(CarfaceSettings.getTestHost())) {
            baseUrl = CarfaceSettings.getTestHost();
        } else {
            if (!TextUtils.isEmpty(CarfaceSettings.getHost())) {
                baseUrl = CarfaceSettings.getHost();
            } else {
                baseUrl = DEFAULT_BASE_URL;
            }
        }

        if (baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl += '/';
        }
        return baseUrl + "sec/risk-gateway/common/";
    }


    /**
     * 上报数据的接口
     * */
    public static final String getReportUrl(){
        return HttpConfig.getBaseUrl() + "dd_carface_report_sdk_data" + "?apiVersion=1.0.0&appKey=YOUR_APP_KEY";
    }


    /**
     * For example, "dd_carface_guide" gives
     * ".../common/dd_carface_guide?apiVersion=1.0.0&appKey=..." with the fixed query parameters.
     */
    public static final String getApiUrl(String api) {
        return HttpConfig.getBaseUrl() + api + "?apiVersion=1.0.0&appKey=YOUR_APP_KEY";
    }
}
