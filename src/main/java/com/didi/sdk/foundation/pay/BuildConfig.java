package com.didi.sdk.foundation.pay;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.didi.sdk.foundation.pay";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kf";
  public static final String CHANNEL = "hh";
  public static final String PRODUCT_KF = "kf";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
  public static final String FLAVOR_ARM_ALL = "armAll";
}
