/*
 * Release build constants for this package: debug is off, and the module name and its alias share
 * one value. All are compile-time constants, so code that reads them inlines them.
 */
package com.didi.sdk.business.core.sfc;

/**
 * 构建配置常量
 */
public final class SfcConfig {
  public static final boolean DEBUG=false;
  public static final String BUILD_TYPE="release";




  public static final String ARM_ALL="armAll";

  public static final String MODULE_KF="kf";




  public static final String ARM_ALL_KF="kfArmAll";

  public static final String MODULE_KF_ALIAS = "kf";





  public static final String HH_TAG = "hh";




  public static final String PACKAGE_NAME = "com.didi.sdk.business.core.sfc";
}
