package com.didichuxing.map.maprouter.sdk.base;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What the map router starts an order's waiting page with: how often the page asks where the
 * passengers are (seconds), whether it shows them, and the states the route is in (as "wait").
 */
public class BaseRouteData {
    private final int passengerInterval;
    private final boolean showPassengers;
    private final Set<String> states = new LinkedHashSet<>();

    public BaseRouteData(int passengerInterval, boolean showPassengers) {
        this.passengerInterval = passengerInterval;
        this.showPassengers = showPassengers;
    }

    public int getPassengerInterval() {
        return passengerInterval;
    }

    public boolean isShowPassengers() {
        return showPassengers;
    }

    public Set<String> getStates() {
        return states;
    }
}
