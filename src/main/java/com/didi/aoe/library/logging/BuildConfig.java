package com.didi.aoe.library.logging;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.didi.aoe.library.logging";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String versionName = "1.1.3";
  public static final int logLevel = 3;
}
