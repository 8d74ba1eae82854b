// The business kit's AppContext: hands out the Application that ApplicationHolder holds.
package com.didi.sdk.business.api;

import android.content.Context;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext get() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getApplicationContext() {
        return getContext();
    }
}
