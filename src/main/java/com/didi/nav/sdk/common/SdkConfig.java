package com.didi.nav.sdk.common;

import com.didi.nav.sdk.common.utils.DeviceUtils;

/** The navigation kit's build: whether it runs in debug mode. */
public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return DeviceUtils.isDebugMode();
    }
}
