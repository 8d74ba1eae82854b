package com.didi.sdk.foundation.msg_audio_player;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.didi.sdk.foundation.msg_audio_player";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PREFIXED_ARM_ALL = "kfArmAll";
    public static final String ARM_ALL = "armAll";
    public static final String SHORT_NAME = "kf";
    public static final String SHORT_NAME_ALT = "kf";
    public static final String VERSION_NAME = "1.0";
    public static final String CHANNEL = "hh";
    public static final int VERSION_CODE = 1;
}
