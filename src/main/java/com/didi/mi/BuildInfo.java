/*
 * Compile-time constants giving the package name, a release build type with debugging off, and
 * version and commit fields.
 */
package com.didi.mi;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.didi.mi";
  public static final int VERSION_CODE = -1;
  public static final String FLAVOR = "";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_COMMIT = "";
}
