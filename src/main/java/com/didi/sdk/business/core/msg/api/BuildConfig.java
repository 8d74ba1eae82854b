package com.didi.sdk.business.core.msg.api;

public final class BuildConfig {
    public static final String HH_KEY = "hh";
    public static final String ARM_ALL_VALUE = "armAll";
    public static final String KF_ARM_ALL_KEY = "kfArmAll";
    public static final String KF_VALUE = "kf";
    public static final String KF_KEY = "kf";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.msg.api";
}
