/*
 * Compile-time constants for the release build: application id, debug and logging switches (both
 * off), suffix, build type, version name and version code.
 */
package com.didi.map.sug;

public final class AppBuildConfig {
    // Fields from build type: release
    public static final String APPLICATION_ID = "com.didi.map.sug";
    public static final boolean DEBUG = false;
    public static final boolean IS_LOG_ENABLED = false;
    public static final String APPLICATION_SUFFIX = "";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.0.96.004";

    public static final int VERSION_CODE = 1;
}
