package com.didi.sdk.business.core.assistantwindow.api;

public final class BuildConfig {

    public final static String packageName = "com.didi.sdk.business.core.assistantwindow.api";

    public final static int schemaVersion = 1;

    public final static String version = "1.0";
    
    public final static String kfName = "kf";

    public final static String platformName = "hh";

    public final static String flavor = "kf";

    public final static String flavorAll = "kfArmAll";

    public final static String flavorArm = "armAll";

    public final static String buildType = "release";

    public final static boolean DEBUG = false;

}
