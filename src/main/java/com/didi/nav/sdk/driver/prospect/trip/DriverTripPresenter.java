/*
 * Trip presenter that hands its navigation context to the base order presenter, adding no
 * behaviour of its own.
 */
package com.didi.nav.sdk.driver.prospect.trip;

import com.didi.nav.sdk.common.context.NavContext;

public class DriverTripPresenter extends com.didi.nav.sdk.driver.order.trip.BaseOrderPresenter implements TripContract.Presenter {

    public DriverTripPresenter(NavContext ctx) {
        super(ctx);
    }

}
