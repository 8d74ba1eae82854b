package com.peltelin.driver.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The running app's version, read from its package. */
public final class AppVersionInfo {

    private static final AppVersionInfo INSTANCE = new AppVersionInfo();

    private AppVersionInfo() {
    }

    public static AppVersionInfo getInstance() {
        return INSTANCE;
    }

    /** The app's version code, 0 when the package can't be read. */
    public int getVersionCode() {
        Context context = AppContextHolder.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return 0;
        }
    }
}
