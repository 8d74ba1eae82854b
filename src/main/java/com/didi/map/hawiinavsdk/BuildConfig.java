package com.didi.map.hawiinavsdk;

public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.didi.map.hawiinavsdk";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 8455;
    public static final boolean DEBUG = false;
}
