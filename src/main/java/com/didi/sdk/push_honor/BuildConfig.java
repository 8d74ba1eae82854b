package com.didi.sdk.push_honor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.push_honor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int versionCode = -1;
  public static final String versionName = "";
}
