/*
 * Fixed build constants for the api package as compile-time values: flavor and channel names, a
 * build type, a debug flag, an SDK version string, a package name and a version code.
 */
package com.didi.sdk.foundation.apollo.api;

public final class ApolloApiConstants {
  public static final String KF_ARM_ALL_FLAVOR = "kfArmAll";
  public static final String ARM_ALL_FLAVOR = "armAll";
  public static final String KF_CHANNEL = "kf";
  public static final boolean DEBUGGABLE = false;
  public static final String BUILD_TYPE = "release";
  public static final String HH_CHANNEL = "hh";
  public static final String SDK_VERSION = "1.0";
  public static final String KF_PREFIX = "kf";
  public static final String PACKAGE_NAME = "com.didi.sdk.foundation.apollo.api";
  public static final int VERSION_CODE = 1;
}
