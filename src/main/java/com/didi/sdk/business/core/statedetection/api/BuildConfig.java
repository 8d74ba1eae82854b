package com.didi.sdk.business.core.statedetection.api;

public final class BuildConfig
{

    public static final int CONFIG_VERSION = 1;
    public static final String APP_CODE = "hh";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.statedetection.api";
    public static final String VERSION_NAME = "1.0";
    public static final boolean IS_DEBUG = false;
    public static final String CHANNEL_PREFIX = "kf";
    public static final String SUB_CHANNEL = "kf";
    public static final String BUILD_TYPE = "release";
    public static final String ARM_ALL = "armAll";
    public static final String ARM_ALL_CHANNEL = "kfArmAll";

}
