/*
 * Compile-time constants naming the wrapper package and marking a release build with debugging
 * off.
 */
package com.didi.nav.driving.glidewrapper.base;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.didi.nav.driving.glidewrapper.base";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
