package com.sdk.poibase;

public final class BuildConfig {
  public static final String PACKAGE_NAME = "com.sdk.poibase";
  public static final int VERSION_CODE = 1;
  public static final String FLAVOR = "";
  public static final String TEST_SERVER_URL = "http://100.69.101.40:8095";
  public static final String SERVER_URL = "https://poi.map.example";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final boolean ENABLE_MOCK = false;
  public static final String VERSION_NAME = "5.0.0";
}
