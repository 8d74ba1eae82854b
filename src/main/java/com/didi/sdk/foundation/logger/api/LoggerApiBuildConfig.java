/*
 * Compile-time constants for the logger API module's release build: debug off, package name,
 * flavor name strings, and version name "1.0" with code 1.
 */
package com.didi.sdk.foundation.logger.api;

public final class LoggerApiBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.logger.api";
    public static final String BUILD_TYPE = "release";
    public static final String KF_BUILD = "kf";
    public static final String KF_FLAVOR = "kf";
    public static final String HH_FLAVOR = "hh";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String ARM_ALL = "armAll";
    public static final String VERSION_NAME = "1.0";
    public static final int VERSION_CODE = 1;
}
