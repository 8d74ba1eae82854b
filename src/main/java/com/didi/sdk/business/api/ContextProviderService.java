// The business kit's ContextProviderService: the application and its context, from the host's
// ApplicationHolder.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

public final class ContextProviderService {
    private static final ContextProviderService INSTANCE = new ContextProviderService();

    private ContextProviderService() {
    }

    public static ContextProviderService getInstance() {
        return INSTANCE;
    }

    public Application getApp() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getAppContext() {
        Application app = getApp();
        return app == null ? null : app.getApplicationContext();
    }
}
