package com.peltelin.driver.app.startup;

import android.app.Activity;
import android.app.Application;

import com.didi.sdk.business.api.ActivityTracker;
import com.didichuxing.upgrade.hundredthirtysixgazjqjmf.UpgradeManager;

/**
 * The app's start that waits for the main page: the upgrade kit, whose own update check runs a
 * while after (its init delay), and which the main page releases when it goes. The kit shows its
 * dialog over the page it is given: the page in front (the main page that calls this), as the
 * app's page tracking knows it; the Application only while no page lives.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void init(Application app) {
        Activity page = ActivityTracker.getInstance().getCurrentActivity();
        UpgradeManager.getInstance().init(page != null ? page : app);
    }
}
