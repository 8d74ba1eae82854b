package com.didi.nav.sdk.common;

/** The navigation kit's environment: the app and the driver's settings its requests carry. */
public final class AppEnv {
    private AppEnv() {
    }

    public static AppInfo getAppInfo() {
        return AppInfo.getInstance();
    }

    public static NavUserConfig getUserConfig() {
        return NavUserConfig.getInstance();
    }
}
