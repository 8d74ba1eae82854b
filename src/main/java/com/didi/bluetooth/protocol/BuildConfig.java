package com.didi.bluetooth.protocol;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.didi.bluetooth.protocol";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String versionName = "1.0";
  public static final int protocolVersion = 1;
}
