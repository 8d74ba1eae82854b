/*
 * Holds constant flavor names, the package name and build settings; IS_DEBUG is false and
 * BUILD_TYPE is "release".
 */
package com.didi.sdk.foundation.map.api;

public final class BuildFlavor {
  public static final String PACKAGE_NAME = "com.didi.sdk.foundation.map.api";

  public static final String FLAVOR_KF = "kf";

  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";

  public static final String FLAVOR_KF_NAME = "kf";

  public static final String FLAVOR_HH = "hh";

  /**
   * Callers compile this constant's value into their own code, so changing it needs them rebuilt.
   */
  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR_ARM_ALL = "armAll";
}
