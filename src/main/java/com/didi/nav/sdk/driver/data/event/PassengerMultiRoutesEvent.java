package com.didi.nav.sdk.driver.data.event;

/** The passenger's routes pushed to the pick-up (as the push carries them), offered with the driver's. */
public class PassengerMultiRoutesEvent {
    private final String routeData;

    public PassengerMultiRoutesEvent(String routeData) {
        this.routeData = routeData;
    }

    public String getRouteData() {
        return routeData;
    }
}
