package com.didi.security.diaudio;

public final class BuildConfig {
  @Deprecated
  public static final String APPLICATION_ID = "com.didi.security.diaudio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "didi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "0.0.8.1";
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.security.diaudio";
}
