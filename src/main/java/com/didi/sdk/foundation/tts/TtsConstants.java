/*
 * Fixed identifiers and build settings for the text-to-speech module. Debug is off and the build
 * type is release.
 */
package com.didi.sdk.foundation.tts;

public final class TtsConstants {

    public static final String APP_CODE = "hh";
    public static final String VERSION_NAME = "1.0";

    public static final String PACKAGE_NAME = "com.didi.sdk.foundation.tts";
    public static final int DEFAULT_CHANNEL = 1;

    public static final String ARM_ALL_KF_NAME = "kfArmAll";
    public static final String ARM_ALL_NAME = "armAll";
    public static final String KF_PREFIX = "kf";
    public static final String KF_NAME = "kf";
    public static final boolean IS_DEBUG = false;

    public static final String BUILD_TYPE = "release";
}
