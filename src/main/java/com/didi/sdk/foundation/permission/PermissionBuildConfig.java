/*
 * Build-variant constants for this module: flavor, channel and product codes, build type and
 * package name. As static final literals, they are inlined into any code that reads them.
 */
package com.didi.sdk.foundation.permission;

public final class PermissionBuildConfig {
  public static final boolean debug = false;

  public static final String  productFlavor = "kf";
  public static final String  channelCode = "hh";
  public static final String  productCode = "kf";
  public static final String  armAllFlavorKey = "kfArmAll";
  public static final String  flavor = "armAll";
  public static final String  buildType = "release";

  public static final String  packageName = "com.didi.sdk.foundation.permission";
}
