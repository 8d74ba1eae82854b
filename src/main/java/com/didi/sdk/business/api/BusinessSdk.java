// The business kit's BusinessSdk: keeps the SdkConfig that the app's start hands in (the kit's
// city lookup reads its settings) and the Application context, and hands the signed-in user to the
// kit's lifecycle listeners.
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

    /** Takes the app's SdkConfig; a driver signed in at the start goes to the kit's lifecycle listeners. */
    public void init(SdkConfig config) {
        this.config = config;
        if (UserManager.getInstance().isLoggedIn()) {
            updateUser(UserManager.getInstance().getUser());
        }
    }

    /**
     * Hands the signed-in user (null after a sign-out) to the kit's lifecycle listeners: the location
     * service that the app registers is one. Before the app's start hands in its settings the kit has not
     * started: a sign-in then goes on to the start, which hands the user.
     */
    void updateUser(UserInfo user) {
        if (config == null) {
            return;
        }
        LocationApi location = LocationApi.getInstance();
        if (location instanceof BusinessApi.Lifecycle.Listener) {
            ((BusinessApi.Lifecycle.Listener) location).onUserUpdated(user);
        }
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
