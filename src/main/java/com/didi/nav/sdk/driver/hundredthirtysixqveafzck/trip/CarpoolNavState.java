package com.didi.nav.sdk.driver.hundredthirtysixqveafzck.trip;

import com.didi.nav.sdk.common.controller.contract.NavPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;

/** A carpool trip's navigation state: whether the navigation (the navigator's own presenter side) runs. */
public class CarpoolNavState implements TripContract.NavState {
    private final NavPresenter navigator;

    public CarpoolNavState(NavPresenter navigator) {
        this.navigator = navigator;
    }

    @Override
    public boolean isNavigating() {
        return navigator != null && navigator.isNavigating();
    }
}
