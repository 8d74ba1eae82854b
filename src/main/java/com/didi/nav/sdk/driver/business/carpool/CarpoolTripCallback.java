package com.didi.nav.sdk.driver.business.carpool;

import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;

/** A carpool trip's side of the navigation: the navigation runs as a carpool's while the trip lasts. */
public class CarpoolTripCallback implements TripContract.TripCallback {
    private final NavPresenter navigator;

    public CarpoolTripCallback(NavPresenter navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onTripStart() {
        if (navigator != null) {
            navigator.setCarpool(true);
        }
    }

    @Override
    public void onTripStop() {
        if (navigator != null) {
            navigator.setCarpool(false);
        }
    }
}
