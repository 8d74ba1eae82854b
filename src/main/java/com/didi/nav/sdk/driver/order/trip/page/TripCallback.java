package com.didi.nav.sdk.driver.order.trip.page;

/** A trip page's side of the trip: told when its presenter starts and stops the trip. */
public interface TripCallback {
    void onTripStart();

    void onTripStop();
}
