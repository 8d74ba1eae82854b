package com.didi.sdk.business.core.setting.api;

public final class BuildConfig {
    public static final String APP_PREFIX = "kf";
    public static final String ARM_ALL_FLAVOR = "armAll";
    public static final String BUILD_TYPE = "release";
    public static final boolean IS_DEBUG = false;
    public static final String KF_ARM_ALL_FLAVOR = "kfArmAll";
    public static final String KF_PREFIX = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.setting.api";
    public static final String HH_PREFIX = "hh";
}
