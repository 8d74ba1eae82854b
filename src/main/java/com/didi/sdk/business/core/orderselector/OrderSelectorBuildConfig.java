/*
 * Holds fixed build settings as compile-time constants: product and flavor keys, a release build
 * type with debug off, and the package name.
 */
package com.didi.sdk.business.core.orderselector;

public final class OrderSelectorBuildConfig {
  public static final String PRODUCT_KF = "kf";

  public static final String PRODUCT_HH = "hh";

  public static final String FLAVOR_KF = "kf";

  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";

  public static final boolean IS_DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.orderselector";

  public static final String FLAVOR_ARM_ALL = "armAll";
}
