package com.didi.nav.sdk.driver.data.event;

/** Posted with the routes the passenger's side offers for the pick-up (as the server sends them). */
public class PassengerMultiRoutesEvent {
    private final String routes;

    public PassengerMultiRoutesEvent(String routes) {
        this.routes = routes;
    }

    public String getRoutes() {
        return routes;
    }
}
