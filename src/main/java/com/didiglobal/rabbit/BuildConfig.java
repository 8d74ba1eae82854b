package com.didiglobal.rabbit;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didiglobal.rabbit";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "0.0.0.1.24";
}
