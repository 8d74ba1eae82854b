package com.didiglobal.rabbit.fensalia;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.didiglobal.rabbit.fensalia";
    public static final String BUILD_TYPE = "release";
}
