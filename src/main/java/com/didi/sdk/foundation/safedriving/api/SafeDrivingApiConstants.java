/*
 * Build-time constants for the safe-driving API module: channel codes, package name, product and
 * flavor, and a version code and name, plus the build type and debug flag.
 */
package com.didi.sdk.foundation.safedriving.api;

public final class SafeDrivingApiConstants {

    public static final String KF_CHANNEL = "kf";
    public static final String HH_CHANNEL = "hh";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.safedriving.api";

    public static final String PRODUCT_KF = "kf";

    public static final String PRODUCT_FLAVOR = "kfArmAll";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

    public static final boolean DEBUG_MODE = false;

    public static final String BUILD_TYPE = "release";

    public static final String ARM_ALL = "armAll";

}
