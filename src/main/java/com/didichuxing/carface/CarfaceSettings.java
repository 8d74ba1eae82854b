/*
 * The car face SDK's settings: its server is the app's host (AppConfig, the "driver.host"
 * setting); no test host.
 */
package com.didichuxing.carface;

import com.peltelin.driver.app.AppConfig;

public final class CarfaceSettings {
    private CarfaceSettings() {
    }

    public static boolean isTestMode() {
        return false;
    }

    public static String getTestHost() {
        return null;
    }

    public static String getHost() {
        return AppConfig.getHost();
    }
}
