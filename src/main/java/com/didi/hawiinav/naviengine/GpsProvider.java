package com.didi.hawiinav.naviengine;

import com.didi.hawiinav.core.location.LocationProvider;
import com.didi.navi.outer.navigation.NaviLocation;
import com.didi.navi.outer.navigation.NaviLocationListener;

/**
 * The GPS locations that the engine follows: each fix is kept as the last one and handed to the
 * location listener; a fix with an error code is handed on but not kept.
 */
public class GpsProvider implements LocationProvider {
    private NaviLocationListener listener;
    private NaviLocation lastLocation;

    public void setLocationListener(NaviLocationListener listener) {
        this.listener = listener;
    }

    public void onLocationChanged(NaviLocation location, int eventCode, String msg) {
        if (eventCode == 0 && location != null) {
            lastLocation = location;
        }
        if (listener != null) {
            listener.onLocationChanged(location, eventCode, msg);
        }
    }

    @Override
    public NaviLocation getLastLocation() {
        return lastLocation;
    }
}
