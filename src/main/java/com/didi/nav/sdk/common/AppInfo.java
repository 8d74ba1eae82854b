package com.didi.nav.sdk.common;

import com.didi.unifylogin.store.LoginStore;
import com.peltelin.driver.app.AppConfig;

/** The app as the navigation kit's requests name it: the signed-in driver and the app's version. */
public final class AppInfo {
    private static final AppInfo INSTANCE = new AppInfo();

    private AppInfo() {
    }

    static AppInfo getInstance() {
        return INSTANCE;
    }

    public String getUid() {
        return LoginStore.getInstance().getUid();
    }

    public String getAppVersion() {
        return AppConfig.getAppVersion();
    }
}
