/*
 * Holds fixed string tags, a build-type label, the package name and a DEBUG flag set to false; as
 * compile-time constants they are copied into the code that reads them.
 */
package com.didi.sdk.business.core.modesettings.api;

public final class ModeConstants {
    public static final String ARM_ALL_TAG = "armAll";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String HH_TAG = "hh";
    public static final String KF_ARM_ALL_MODE = "kfArmAll";
    public static final String KF_MODE = "kf";
    public static final String KF_TAG = "kf";
    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.modesettings.api";
}
