package com.peltelin.driver.app;

import android.app.Application;
import android.content.Context;

import com.didi.sdk.tools.utils.ktx.AppContextKtKt;

/**
 * The running application, reachable from anywhere once it has been attached. The manifest's
 * application (DriverApplication) extends it.
 */
public class AppAccess extends Application {

    private static AppAccess instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // The tools' Kotlin helpers read the application context and resources from here.
        AppContextKtKt.setupAppContext(this);
    }

    public static AppAccess getInstance() {
        return instance;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }
}
