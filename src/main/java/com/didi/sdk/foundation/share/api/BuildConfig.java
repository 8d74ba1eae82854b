package com.didi.sdk.foundation.share.api;

public final class BuildConfig {

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.share.api";
    public static final String FLAVOR_KF = "kf";
    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
    public static final String FLAVOR_KF_TAG = "kf";
    public static final String FLAVOR_HH = "hh";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR_ARM_ALL = "armAll";
}
