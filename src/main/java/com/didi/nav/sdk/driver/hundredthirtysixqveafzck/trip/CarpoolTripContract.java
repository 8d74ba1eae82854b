package com.didi.nav.sdk.driver.hundredthirtysixqveafzck.trip;

import com.didi.nav.sdk.driver.order.trip.BaseTripPresenter;

/** The carpool trip page (CarpoolTripBPV's): its presenter, and its view told whether the trip has way points. */
public interface CarpoolTripContract {
    interface Presenter {
    }

    interface View {
        void setNoWayPoints(boolean noWayPoints);

        /** Whether an order is played over the page, and the margin its panel takes; null when none. */
        BaseTripPresenter.PlayOrderState getPlayOrderInfo();
    }
}
