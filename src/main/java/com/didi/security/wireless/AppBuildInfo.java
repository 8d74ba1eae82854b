/*
 * Compile-time build constants: application id, release build type with DEBUG false, the flavor
 * name, and the version code and name.
 */
package com.didi.security.wireless;

public final class AppBuildInfo {
  public static final String APPLICATION_ID = "com.didi.security.wireless";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "bawanghua";
  public static final int VERSION_CODE = 107002;
  public static final String VERSION_NAME = "5.57.2";
}
