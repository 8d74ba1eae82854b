package com.didichuxing.dfbasesdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didichuxing.dfbasesdk";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.5.13.46";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.dfbasesdk";
}
