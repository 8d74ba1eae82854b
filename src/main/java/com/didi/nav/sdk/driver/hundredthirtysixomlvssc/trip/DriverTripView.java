/*
 * Adapts BaseOrderView to the trip flow: the inherited listener is cast to TripListener and handed
 * out as the target, and reset also makes lightView visible.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip;

import com.didi.nav.sdk.config.NavConfig;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip.TripContract.TripCallback;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip.TripContract.TripListener;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;
import com.didi.nav.sdk.driver.order.trip.BaseTripContract.BaseTripListener;

public class DriverTripView extends BaseOrderView implements TripCallback {

    public DriverTripView(NavConfig config) {
        super(config);
    }

    @Override
    public void setListener(BaseTripListener listener) {
        super.setListener(listener);
    }

    /**
     * 重置，并显示 lightView
     */
    @Override
    public void reset() {
        super.reset();
        lightView.setVisible(true);
    }

    @Override
    protected Object getTarget() {
        return getListener();
    }

    /**
     * Throws ClassCastException if the listener is not a TripListener; a null listener comes back
     * as null.
     */
    protected TripListener getListener() {
        return ((TripListener) listener);
    }
}
