package com.didichuxing.saimageloader;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didichuxing.saimageloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.8";
  // Field from default config.
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.saimageloader";
}
