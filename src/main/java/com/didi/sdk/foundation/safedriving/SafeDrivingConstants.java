/*
 * Build-time constants for the safe-driving module: the two channel codes, the package name, and
 * the selected product, flavor, build type and debug flag.
 */
package com.didi.sdk.foundation.safedriving;

public final class SafeDrivingConstants {

    public static final String KF_CHANNEL = "kf";
    public static final String HH_CHANNEL = "hh";
    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.safedriving";

    public static final String PRODUCT = "kf";

    public static final String PRODUCT_FLAVOR = "kfArmAll";

    public static final boolean DEBUG_MODE = false;

    public static final String BUILD_TYPE = "release";

    public static final String ARM_ALL = "armAll";

}
