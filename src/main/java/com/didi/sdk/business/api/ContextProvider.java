// The business kit's ContextProvider: the Application that ApplicationHolder holds.
package com.didi.sdk.business.api;

import android.content.Context;

public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    private ContextProvider() {
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    public Context getAppContext() {
        return getContext();
    }
}
