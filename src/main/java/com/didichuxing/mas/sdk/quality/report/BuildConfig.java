package com.didichuxing.mas.sdk.quality.report;

/**
 * 构建配置常量。
 */
public final class BuildConfig {
    public static final String PACKAGE_NAME = "com.didichuxing.mas.sdk.quality.report";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
