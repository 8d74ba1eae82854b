package com.didi.map.sdk.assistant;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.didi.map.sdk.assistant";
  public static final String BUILD_TYPE = "release";
  public static final String CHANNEL = "";
  public static final String VERSION_NAME = "0.0.511.1";
  public static final String SDK_VERSION = "1.0";
  public static final int VERSION_CODE = 1;
  public static final String BUILD_APP_TYPE = "driver";
  public static final String POI_API_URL = "https://poi.example";
  public static final String POI_API_URL_SECONDARY = "https://poi.example";
}
