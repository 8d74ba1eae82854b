package com.didi.hawiinav.outer.navigation.locationswitch;

/** The GPS source. */
class GpsState extends LocationState {
    GpsState(LocationSwitchController controller) {
        super(controller, LocationSwitchController.STATE_GPS);
    }
}
