package com.peltelin.driver.app;

import com.didi.sdk.business.api.ApplicationServiceProvider;
import com.didi.sdk.business.api.LifecycleContext;
import com.didi.sdk.business.api.push.PushConfig;
import com.didi.sdk.business.api.push.PushServiceProvider;
import com.didichuxing.foundation.service.ServiceLoader;
import com.peltelin.driver.app.third.upgrade.UpgradeInitHelper;
import com.peltelin.driver.other.lang.LanguageManager;

/**
 * Hands the application's lifecycle to the registered ApplicationServiceProviders (the driver's
 * DriverApplicationDelegate among them), then starts the registered push service with the app's
 * settings. Their start runs once, when the launcher finds consent in place; the end follows the
 * application's.
 */
public final class AppDelegate {

    private static final AppDelegate INSTANCE = new AppDelegate();

    private boolean created;

    private AppDelegate() {
    }

    public static AppDelegate getInstance() {
        return INSTANCE;
    }

    public synchronized void onCreate() {
        if (created) {
            return;
        }
        created = true;
        // The driver's language (the one kept, else the system's, narrowed to those the app has)
        // goes on the resources before anything else starts.
        LanguageManager.getInstance().init();
        // The upgrade kit gets the app's server; the pages start its checks.
        UpgradeInitHelper.init(DriverApplication.getInstance());
        LifecycleContext lifecycleContext = new LifecycleContext(DriverApplication.getInstance());
        for (ApplicationServiceProvider provider : ServiceLoader.load(ApplicationServiceProvider.class)) {
            provider.onCreate(lifecycleContext);
        }
        // The push service is the host's to start: its link opens while a driver is signed in,
        // else at the sign-in.
        PushServiceProvider push = ServiceLoader.load(PushServiceProvider.class).get();
        if (push != null) {
            push.init(new PushConfig.Builder().app(DriverApplication.getInstance()).build());
            push.startPush();
        }
    }

    /** Whether the providers have been started in this process. */
    public synchronized boolean isCreated() {
        return created;
    }

    public synchronized void onTerminate() {
        if (!created) {
            return;
        }
        LifecycleContext lifecycleContext = new LifecycleContext(DriverApplication.getInstance());
        for (ApplicationServiceProvider provider : ServiceLoader.load(ApplicationServiceProvider.class)) {
            provider.onTerminate(lifecycleContext);
        }
    }
}
