/*
 * Compile-time constants that fix this module's package name, debug and internal flags, build type
 * and a service URL for the release build.
 */
package com.didi.sdk.map.common;

public final class MapConfig {
    public static final String         packageName         = "com.didi.sdk.map.common";
    public static final boolean        isDebug             = false;
    public static final String         poiServiceUrl       = "https://poi.map.service.example/poiservice";
    public static final boolean        isInternal          = false;
    public static final String         buildType           = "release";
}
