package com.kf.universal.pay.onecar;

public final class BuildConfig {
  public static final String FLAVOR = "";
  public static final String APPLICATION_ID = "com.kf.universal.pay.onecar";
  public static final String VERSION_NAME = "1.0";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
