/*
 * Fixed build values for this module: version name and code, flavor names, package name, build
 * type, channel and brand, with debugging turned off.
 */
package com.didi.sdk.business.core.locationreport.api;

public final class ReportConstants {

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    public static final String FLAVOR_KF = "kf";

    public static final String PACKAGE_NAME = "com.didi.sdk.business.core.locationreport.api";

    /**
     * Compile-time false, so branches guarded by it can be removed by the compiler.
     */
    public static final boolean DEBUG = false;

    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";

    public static final String FLAVOR_ARM_ALL = "armAll";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "hh";

    public static final String BRAND = "kf";

}
