package com.didichuxing.security.models.diface;

public final class BuildConfig {
    public static final String flavor = "";
    public static final String buildType = "release";
    public static final String packageName = "com.didichuxing.security.model.diface";
    @Deprecated
    public static final String applicationId = "com.didichuxing.security.model.diface";
    public static final int versionCode = 1;
    public static final String versionName = "1.0.2";

    public static final boolean debug = false;
}
