package com.didi.map.element.draw;

public final class BuildConfig {
  public static final String PACKAGE_NAME = "com.didi.map.element.draw";
  public static final String BUILD_TYPE = "release";
  public static final String POI_SERVICE_URL = "https://poi.map.example/poiservice";
  public static final boolean DEBUG = false;
  public static final boolean TRACE_ENABLED = false;
}
