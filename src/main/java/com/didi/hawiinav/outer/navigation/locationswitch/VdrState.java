package com.didi.hawiinav.outer.navigation.locationswitch;

/** The dead-reckoning source. */
class VdrState extends LocationState {
    VdrState(LocationSwitchController controller) {
        super(controller, LocationSwitchController.STATE_VDR);
    }
}
