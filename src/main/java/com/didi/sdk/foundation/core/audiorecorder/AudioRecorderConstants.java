/*
 * Compile-time build constants for the audio recorder package: the package name, flavor and
 * channel names, a build type and a debug flag. It has no SDK version or version code.
 */
package com.didi.sdk.foundation.core.audiorecorder;

public final class AudioRecorderConstants {
  public static final String PACKAGE_NAME = "com.didi.sdk.foundation.core.audiorecorder";
  public static final String KF_CHANNEL = "kf";
  public static final String KF_ARM_ALL_FLAVOR = "kfArmAll";
  public static final String KF_PREFIX = "kf";
  public static final String HH_CHANNEL = "hh";
  public static final boolean DEBUGGABLE = false;
  public static final String BUILD_TYPE = "release";
  public static final String ARM_ALL_FLAVOR = "armAll";
}
