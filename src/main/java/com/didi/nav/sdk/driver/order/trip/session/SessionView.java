package com.didi.nav.sdk.driver.order.trip.session;

import com.didi.nav.sdk.driver.order.trip.TripContract;

/** A pick-up session page's view, hosting its trip presenter (order.trip.BaseTripPresenter). */
public interface SessionView extends TripContract.View {
}
