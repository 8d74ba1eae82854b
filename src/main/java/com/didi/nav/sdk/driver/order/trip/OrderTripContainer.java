package com.didi.nav.sdk.driver.order.trip;

/** An order trip page as its business presenter (order.trip.BaseTripPresenter's kinds) names its parts. */
public interface OrderTripContainer {
    /** The page's view hosting the trip presenter. */
    interface Host extends TripContract.View {
    }

    /** The map side of the page, where the car is marked. */
    interface Presenter extends TripContract.NavHost {
    }
}
