package com.didi.map.hawaiisdk;

public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.didi.map.hawaiisdk";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
