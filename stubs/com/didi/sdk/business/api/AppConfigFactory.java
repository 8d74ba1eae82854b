// Stand-in for the analytics kit's config factory (outside kit, not served): the kit builds a
// config only from settings a host registers with it; none are registered here, so the app's own
// builder makes the config.
package com.didi.sdk.business.api;

import android.app.Application;

public final class AppConfigFactory {
    private static final AppConfigFactory INSTANCE = new AppConfigFactory();

    private AppConfigFactory() {
    }

    public static AppConfigFactory getInstance() {
        return INSTANCE;
    }

    public AppConfig createAppConfig(Application app) {
        return null;
    }
}
