package com.sdk.address.util;

/**
 * Only the common URL is exposed; POI_MAP_URL has no accessor here.
 */
public class ServiceUrls {
    private static final String POI_MAP_URL = "https://poi.map.example";
    private static final String COMMON_URL = "https://common.example";
    public static String getCommonUrl() {
        return COMMON_URL;
    }
}
