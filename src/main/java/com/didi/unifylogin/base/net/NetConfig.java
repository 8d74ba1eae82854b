/*
 * Sign-in kit: where the sign-in server is. Its base URL is
 * the app's host (AppConfig, the "driver.host" setting), read each time a service is made.
 */
package com.didi.unifylogin.base.net;

import com.peltelin.driver.app.AppConfig;

public final class NetConfig {
    private static final NetConfig INSTANCE = new NetConfig();
    private static volatile boolean flag;

    private NetConfig() {
    }

    public static NetConfig instance() {
        return INSTANCE;
    }

    /** The base URL the sign-in requests go to. */
    public String getOptions() {
        return AppConfig.getHost();
    }

    public static void setFlag(boolean value) {
        flag = value;
    }

    public static boolean getFlag() {
        return flag;
    }
}
