package com.peltelin.driver.app;

import android.content.pm.ApplicationInfo;

/**
 * The manifest's application. It is what AppAccess, DriverApp, AppContext and AppContextHolder
 * hand out.
 */
public class DriverApplication extends DriverApp {

    private final BuildConfig buildConfig = new BuildConfig();

    public static DriverApplication getInstance() {
        return (DriverApplication) AppAccess.getInstance();
    }

    public static BuildConfig getBuildConfig() {
        return getInstance().buildConfig;
    }

    /** How this build was made, read from the installed package. */
    public final class BuildConfig {

        public boolean isDebug() {
            return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
