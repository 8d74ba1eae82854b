package com.sdk.address.util;

import com.peltelin.driver.app.AppConfig;

/**
 * The common URL, and the POI map URL as the base of the address kit's own requests.
 */
public class ServiceUrls {
    private static final String POI_MAP_URL = "https://poi.map.example";
    private static final String COMMON_URL = "https://common.example";
    public static String getCommonUrl() {
        return COMMON_URL;
    }

    /** The POI map server: the app's host setting when given. */
    public static String getBaseUrl() {
        return AppConfig.getHost(POI_MAP_URL);
    }
}
