/*
 * Compile-time constants for the location module's release build: debug off, the package name, and
 * fixed build-flavor name strings.
 */
package com.didi.sdk.foundation.location;

public final class LocationBuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.location";
    public static final String BUILD_TYPE = "release";
    public static final String KF_FLAVOR = "kf";
    public static final String HH_FLAVOR = "hh";
    public static final String KF_ARM_ALL = "kfArmAll";
    public static final String ARM_ALL = "armAll";
    public static final String KF_NAME = "kf";
}
