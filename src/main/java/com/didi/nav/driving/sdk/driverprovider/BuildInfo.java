/*
 * Fixed build constants for this module: a release build with debugging off, no flavor, and
 * version code 1 named 1.0.
 */
package com.didi.nav.driving.sdk.driverprovider;

public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.didi.nav.driving.sdk.driverprovider";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";

}
