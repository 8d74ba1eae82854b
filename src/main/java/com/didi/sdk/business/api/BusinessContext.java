// The business kit's BusinessContext: the Application that ApplicationHolder holds.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.Context;

public final class BusinessContext {
    private static final BusinessContext INSTANCE = new BusinessContext();

    private BusinessContext() {
    }

    public static BusinessContext getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }
}
