package com.didi.map.assistant;

public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.didi.map.assistant";
    @Deprecated
    public static final String APPLICATION_ID = "com.didi.map.assistant";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME_EMPTY = "";
}
