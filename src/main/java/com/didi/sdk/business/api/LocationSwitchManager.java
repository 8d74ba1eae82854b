// The business kit's LocationSwitchManager: the app's location switch, as AppSettings keeps it (0
// when the driver switched location off in the app, else 1).
package com.didi.sdk.business.api;

public final class LocationSwitchManager {
    private static final LocationSwitchManager INSTANCE = new LocationSwitchManager();

    private LocationSwitchManager() {
    }

    public static LocationSwitchManager getInstance() {
        return INSTANCE;
    }

    public int getLocationSwitchStatus() {
        return AppSettings.getInstance().getLocationSwitch();
    }
}
