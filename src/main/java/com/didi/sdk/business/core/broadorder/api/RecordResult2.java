/*
 * Holds compile-time build constants for this package: its name, a release build type with debug
 * off, flavor names and one code string.
 */
package com.didi.sdk.business.core.broadorder.api;

public final class RecordResult2 {

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.broadorder.api";

    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG_ENABLED = false;

    public static final String FLAVOR_ARM_ALL = "armAll";
    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
    /**
     * FLAVOR_KF_ALT and FLAVOR_KF hold the same string, so comparing values cannot tell them
     * apart.
     */
    public static final String FLAVOR_KF_ALT = "kf";
    public static final String FLAVOR_KF = "kf";

    public static final String HH_CODE = "hh";
}
