package com.didi.nav.sdk.driver.business.prospect;

import com.didi.nav.sdk.driver.order.trip.OrderTripContainer;

/** The prospect business trip page's view, as its presenter tells it whether the order's route points are missing. */
public interface OrderTripPresenter extends OrderTripContainer.Host {
    void setRouteMissing(boolean missing);
}
