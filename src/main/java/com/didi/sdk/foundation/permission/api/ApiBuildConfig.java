/*
 * Build constants for the permission API module: a version code and name plus channel, app code,
 * flavor keys and build type. As literals, they are inlined into callers at compile time.
 */
package com.didi.sdk.foundation.permission.api;

public final class ApiBuildConfig {
  public static final boolean debug = false;

  public static final int     versionCode = 1;
  public static final String  versionName = "1.0";
  public static final String  channel = "hh";
  public static final String  appCode = "kf";
  public static final String  armAllFlavorKey = "kfArmAll";
  public static final String  flavor = "kf";
  public static final String  armAllFlavor = "armAll";
  public static final String  buildType = "release";

  public static final String  packageName = "com.didi.sdk.foundation.permission.api";
}
