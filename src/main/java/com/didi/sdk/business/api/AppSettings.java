// The business kit's AppSettings: the driver's app settings that the location part reads, kept in
// the "app_settings" preferences (battery saving off and the app's location switch on until set).
package com.didi.sdk.business.api;

public final class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    private PreferenceApi.Preferences store() {
        return PreferenceFactory.getInstance().getPreferences("app_settings");
    }

    public boolean isBatterySave() {
        return store().getBoolean("battery_save", false);
    }

    /** 0 when the driver switched location off in the app, else 1. */
    public int getLocationSwitch() {
        return store().getInt("location_switch", 1);
    }
}
