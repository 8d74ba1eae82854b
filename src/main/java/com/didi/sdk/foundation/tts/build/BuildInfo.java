/*
 * Compile-time build settings for the TTS package: API package name, branch, build type, flavor
 * and version. All are static final constants, so javac inlines them into the code that reads
 * them.
 */
package com.didi.sdk.foundation.tts.build;

public final class BuildInfo {
    public static final String API_PACKAGE = "com.didi.sdk.foundation.tts.api";
    public static final String BUILD_BRANCH = "hh";
    public static final String BUILD_TYPE = "release";
    /**
     * Because this is a constant false, javac drops any branch guarded by it.
     */
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "kf";
    public static final String FLAVOR_ARM_ALL = "armAll";
    public static final String FLAVOR_KF_ARM_ALL = "kfArmAll";
    public static final String PRODUCT = "kf";
    public static final int API_VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
