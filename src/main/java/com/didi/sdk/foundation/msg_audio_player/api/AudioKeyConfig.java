/*
 * Holds fixed string, flag and number constants for the audio player API package. Nothing here
 * runs, and every value except packageName matches the omega config class.
 */
package com.didi.sdk.foundation.msg_audio_player.api;

public final class AudioKeyConfig {

    public static final String armAllKey = "kfArmAll";
    public static final String armAll = "armAll";
    public static final String buildType = "release";
    public static final boolean debug = false;
    public static final String sdkVersion = "1.0";
    public static final String hhTag = "hh";
    public static final int versionCode = 1;
    public static final String packageName = "com.didi.sdk.foundation.msg_audio_player.api";
    public static final String kfName = "kf";
    public static final String kfAlias = "kf";
}
