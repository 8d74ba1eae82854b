// Part of the business kit: reads the kit's settings from the <meta-data> of the application in the
// manifest, as the kit's configuration.
package com.didi.sdk.business.api;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

final class KitMeta {
    private KitMeta() {
    }

    /** The application handed in by the app's start; before that, the running one. */
    static Application application() {
        Application app = ApplicationHolder.getInstance().getApplication();
        return app != null ? app : runningApplication();
    }

    static Bundle all() {
        Application app = application();
        if (app == null) {
            return Bundle.EMPTY;
        }
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null ? info.metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }

    private static Application runningApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String string(String key) {
        Object value = all().get(key);
        return value == null ? null : String.valueOf(value);
    }

    static boolean flag(String key) {
        return all().getBoolean(key, false);
    }
}
