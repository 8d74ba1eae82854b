package com.didi.nav.sdk;

import android.content.Context;

import com.didi.sdk.business.api.ApplicationHolder;

/** The navigation kit's entry: the application it runs in, as the host hands it to the business kit. */
public final class NavSdk {
    private static final NavSdk INSTANCE = new NavSdk();

    private NavSdk() {
    }

    public static NavSdk getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return ApplicationHolder.getInstance().getApplication();
    }

    /** The navigation's context as an order page's adapter is made with it (the host's business config gives it). */
    public interface NavContext extends NavBusiness.BusinessConfig {
    }
}
