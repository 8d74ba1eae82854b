/*
 * Groups three empty marker interfaces for the trip navigation, listener and callback roles.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip;

public interface TripContract {

    interface NavStarter {

    }

    interface TripListener {

    }

    interface TripCallback {
    }
}
