package com.didi.nav.sdk.driver.utils;

import com.didi.common.navigation.data.NavLocation;

/** Whether a passenger's reported position can be drawn: on the globe and not the empty 0,0 point. */
public final class LocationValidator {
    private LocationValidator() {
    }

    public static boolean isValid(NavLocation location) {
        if (location == null) {
            return false;
        }
        if (Double.isNaN(location.latitude) || Double.isNaN(location.longitude)) {
            return false;
        }
        if (Math.abs(location.latitude) > 90 || Math.abs(location.longitude) > 180) {
            return false;
        }
        return location.latitude != 0 || location.longitude != 0;
    }
}
