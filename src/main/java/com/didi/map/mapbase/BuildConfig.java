package com.didi.map.mapbase;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.mapbase";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ralterix";
  public static final boolean LOG_ENABLED = false;
}
