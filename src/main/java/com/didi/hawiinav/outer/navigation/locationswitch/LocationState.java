package com.didi.hawiinav.outer.navigation.locationswitch;

/** A source the switch controller can put the navigation on; entering it tells the listener. */
abstract class LocationState {
    protected final LocationSwitchController controller;
    private final int state;

    LocationState(LocationSwitchController controller, int state) {
        this.controller = controller;
        this.state = state;
    }

    void enter() {
        if (controller.getListener() != null) {
            controller.getListener().onLocationSourceSwitched(state);
        }
    }
}
