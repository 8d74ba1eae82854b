package com.didi.nav.sdk.driver.session.trip;

import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip.DriverTripView;
import com.didi.nav.sdk.driver.trip.navigation.TripNavPresenter;

/** A session's trip navigation: the trip navigation, over the session's driver trip view. */
public class SessionTripPresenter extends TripNavPresenter {
    public SessionTripPresenter(DriverTripView view, String orderId, int orderStage) {
        super(view, orderId, orderStage);
    }
}
