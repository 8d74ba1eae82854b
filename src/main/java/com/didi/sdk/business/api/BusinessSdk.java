// The business kit's BusinessSdk: keeps the SdkConfig that the app's start hands in (the kit's
// city lookup reads its settings) and the Application context.
package com.didi.sdk.business.api;

import android.content.Context;

public final class BusinessSdk {
    private static final BusinessSdk INSTANCE = new BusinessSdk();
    private volatile SdkConfig config;

    private BusinessSdk() {
    }

    public static BusinessSdk getInstance() {
        return INSTANCE;
    }

    /** Takes the app's SdkConfig. */
    public void init(SdkConfig config) {
        this.config = config;
    }

    /** The host's city update settings; null before the app's start hands them in. */
    SdkConfig.Callback.Provider getCityUpdateProvider() {
        SdkConfig c = config;
        return c == null || c.callback == null ? null : c.callback.getProvider();
    }

    public Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }
}
