/*
 * Compile-time constants naming this SDK library: its package, release build type, armAll names,
 * lib prefix, SDK name and product code.
 */
package com.kf.sdk.resources;

public final class LibResourceNames {
  public static final String PACKAGE_NAME = "com.kf.sdk.resources";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String ARM_ALL = "armAll";
  public static final String ARM_ALL_LIB_NAME = "kfArmAll";
  public static final String LIB_PREFIX = "kf";
  public static final String SDK_NAME = "kf";
  public static final String PRODUCT_CODE = "hh";
}
