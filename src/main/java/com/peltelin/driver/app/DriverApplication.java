package com.peltelin.driver.app;

import android.content.pm.ApplicationInfo;

/**
 * The manifest's application. It is what AppAccess, DriverApp, AppContext and AppContextHolder
 * hand out.
 */
public class DriverApplication extends DriverApp {

    private final BuildConfig buildConfig = new BuildConfig();

    /**
     * The registered lifecycle providers start from the launcher once privacy consent is in place
     * (see AppDelegate), not here.
     */
    @Override
    public void onTerminate() {
        AppDelegate.getInstance().onTerminate();
        super.onTerminate();
    }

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

        /** The privacy consent check is in force in every build. */
        public boolean isPrivacyCheckEnabled() {
            return true;
        }
    }
}
