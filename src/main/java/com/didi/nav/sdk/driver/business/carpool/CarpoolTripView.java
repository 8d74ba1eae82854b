package com.didi.nav.sdk.driver.business.carpool;

import com.didi.nav.sdk.driver.order.trip.BaseTripBusinessPresenter;
import com.didi.nav.sdk.driver.order.trip.TripContract;

/** A carpool trip page: a trip view that shows the navigation, and whether its route is being searched. */
public interface CarpoolTripView extends TripContract.View<CarpoolTripContract.Presenter>, BaseTripBusinessPresenter.NaviView {
    void showRouteSearching(boolean searching);
}
