package com.didi.sdk.netintegration;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.sdk.netintegration";
  public static final String BUILD_TYPE = "release";
}
