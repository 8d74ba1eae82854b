/*
 * Endpoint, charset and timeout constants for location-and-POI lookups. The three URL constants
 * hold the same address.
 */
package com.didi.loc.business;

public class PoiConstants {
    public static final String CHARSET_NAME = "UTF-8";
    public static final String LOCATION_POI_URL = "https://api.example/mapapi/locationandpoiinfo";
    public static final String LOCATION_POI_URL_ALT = "https://api.example/mapapi/locationandpoiinfo";
    public static final String LOCATION_POI_URL_FALLBACK = "https://api.example/mapapi/locationandpoiinfo";

    public static final int TIMEOUT_SEC = 30;
    /**
     * 30 * 1000 gives 30000, computed as an int and then widened to long.
     */
    public static final long TIMEOUT_MS = TIMEOUT_SEC * 1000;
}
