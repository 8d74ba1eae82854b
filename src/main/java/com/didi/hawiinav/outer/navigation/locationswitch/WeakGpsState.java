package com.didi.hawiinav.outer.navigation.locationswitch;

/** The weak-GPS source. */
class WeakGpsState extends LocationState {
    WeakGpsState(LocationSwitchController controller) {
        super(controller, LocationSwitchController.STATE_WEAK_GPS);
    }
}
