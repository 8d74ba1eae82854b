package com.didi.sdk.foundation.push.api;

public final class BuildConfig {

    /**
     * 包名
     */
    public static final String packageName = "com.didi.sdk.foundation.push.api";

    public static final String kfName = "kf";

    public static final String kfArmAllName = "kfArmAll";

    public static final String kfNameAlias = "kf";

    public static final String hhName = "hh";

    public static final boolean DEBUG = false;

    public static final String releaseName = "release";

    public static final String armAllName = "armAll";

}
