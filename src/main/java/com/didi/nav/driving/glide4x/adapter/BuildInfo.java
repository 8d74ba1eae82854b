/*
 * Compile-time constants naming the adapter package and marking a release build with debugging
 * off.
 */
package com.didi.nav.driving.glide4x.adapter;

public final class BuildInfo {
  public static final String PACKAGE_NAME = "com.didi.nav.driving.glide4x.adapter";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
