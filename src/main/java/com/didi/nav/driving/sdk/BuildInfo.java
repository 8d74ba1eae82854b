/*
 * Compile-time constants for the driving SDK package: version code 1, version name "1.0", release
 * build type, debugging off.
 */
package com.didi.nav.driving.sdk;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.didi.nav.driving.sdk";
  public static final int VERSION_CODE = 1;
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0";
}
