package com.peltelin.driver.app.startup;

import android.app.Application;

import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;

/**
 * The app's start that waits for the main page: the upgrade kit, whose own update check runs a
 * while after (its init delay), and which the main page releases when it goes.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application app) {
        UpgradeManager.getInstance().init(app);
    }
}
