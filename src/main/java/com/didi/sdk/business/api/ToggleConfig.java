// The business kit's ToggleConfig: what the toggle service
// starts with (the app context, the signed-in token, the environment and the app's name and version).
package com.didi.sdk.business.api;

import android.content.Context;

public final class ToggleConfig {
    private final Context context;
    private final String token;
    private final boolean testEnv;
    private final String appName;
    private final String appVersion;
    private final String carOwnerId;

    public ToggleConfig(Context context, String token, boolean testEnv, String appName, String appVersion,
            String carOwnerId) {
        this.context = context;
        this.token = token;
        this.testEnv = testEnv;
        this.appName = appName;
        this.appVersion = appVersion;
        this.carOwnerId = carOwnerId;
    }

    public Context getContext() {
        return context;
    }

    public String getToken() {
        return token;
    }

    public boolean getTestEnv() {
        return testEnv;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCarOwnerId() {
        return carOwnerId;
    }
}
