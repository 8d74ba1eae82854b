package com.didi.map.navbase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.didi.map.navbase";
  public static final String BUILD_TYPE = "release";
  public static final boolean LOG_ENABLED = false;
}
