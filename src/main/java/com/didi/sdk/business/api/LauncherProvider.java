// The business kit's LauncherProvider: the app's launcher page, read from its manifest's launch
// intent, and the page on top.
package com.didi.sdk.business.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;

public final class LauncherProvider {
    private static final LauncherProvider INSTANCE = new LauncherProvider();

    private LauncherProvider() {
    }

    public static LauncherProvider getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public Class<? extends Activity> getLauncherPageClz() {
        Application app = ApplicationHolder.getInstance().getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null || intent.getComponent() == null) {
            throw new IllegalStateException("no launcher page");
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Class<? extends Activity> getInnerLauncherPageClz() {
        return getLauncherPageClz();
    }

    public FragmentActivity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
