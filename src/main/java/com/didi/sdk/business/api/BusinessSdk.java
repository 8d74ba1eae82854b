// The business kit's BusinessSdk: keeps the SdkConfig that the app's start hands in and the
// Application context.
package com.didi.sdk.business.api;

import android.content.Context;

public final class BusinessSdk {
    private static final BusinessSdk INSTANCE = new BusinessSdk();
    private volatile Object config;

    private BusinessSdk() {
    }

    public static BusinessSdk getInstance() {
        return INSTANCE;
    }

    /** Takes the app's SdkConfig. */
    public void init(Object config) {
        this.config = config;
    }

    public Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }
}
