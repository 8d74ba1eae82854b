package com.didi.sdk.business.core.home.api;

public final class BuildConfig {
    public static final String APP_CODE = "hh";
    public static final String ARM_ALL = "armAll";
    public static final String BUILD_TYPE = "release";
    public static final String FULL_FLAVOR = "kfArmAll";
    public static final boolean IS_DEBUG = false;
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.home.api";
    public static final String PRODUCT_KF = "kf";
    public static final String FLAVOR_KF = "kf";
}
