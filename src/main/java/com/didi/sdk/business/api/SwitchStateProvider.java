// The business kit's location switch reader: the system's location switches as a LocationModeDef
// mode, read through the location kit's switch helper.
package com.didi.sdk.business.api;

import com.didichuxing.bigdata.dp.locsdk.PermissionSwitchUtils;

public final class SwitchStateProvider {
    private static final SwitchStateProvider INSTANCE = new SwitchStateProvider();

    private SwitchStateProvider() {
    }

    public static SwitchStateProvider getInstance() {
        return INSTANCE;
    }

    @LocationModeDef.Mode
    public int getSwitchState() {
        switch (PermissionSwitchUtils.getLocationSwitch(AppContextProvider.getInstance().getAppContext())) {
            case LOCATION_SWITCH_CLOSE:
                return LocationModeDef.OFF;
            case LOCATION_SWITCH_NETWORK_ONLY:
                return LocationModeDef.NETWORK_ONLY;
            case LOCATION_SWITCH_GPS_ONLY:
                return LocationModeDef.GPS_ONLY;
            default:
                return LocationModeDef.ON;
        }
    }
}
