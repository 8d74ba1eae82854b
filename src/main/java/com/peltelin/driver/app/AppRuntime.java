package com.peltelin.driver.app;

/** What the app is at run time for the map kits. */
public final class AppRuntime {
    private static final AppRuntime INSTANCE = new AppRuntime();

    private AppRuntime() {
    }

    public static AppRuntime getInstance() {
        return INSTANCE;
    }

    /** The map's id for this app: its package name. */
    public String getMapId() {
        return AppAccess.getContext().getPackageName();
    }
}
