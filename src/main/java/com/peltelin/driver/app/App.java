package com.peltelin.driver.app;

import com.didi.sdk.business.api.AccessKeyProvider;

/** The app's own values that the map kits take. */
public final class App {
    private static final App INSTANCE = new App();

    private App() {
    }

    public static App getInstance() {
        return INSTANCE;
    }

    /** The map kit's key: the app's access key. */
    public String getMapKey() {
        return AccessKeyProvider.getInstance().getAccessKey();
    }
}
