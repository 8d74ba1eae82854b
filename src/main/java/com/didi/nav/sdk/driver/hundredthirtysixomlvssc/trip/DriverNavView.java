/*
 * Supplies the trip navigation view by extending TripNavView and tagging it with the empty
 * NavStarter marker, with no added behavior.
 */
package com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip;

import com.didi.nav.sdk.common.context.NavContext;
import com.didi.nav.sdk.driver.hundredthirtysixomlvssc.trip.TripContract.NavStarter;
import com.didi.nav.sdk.driver.order.trip.TripNavView;

public class DriverNavView extends TripNavView implements NavStarter {

    public DriverNavView(NavContext context) {
        super(context);
    }
}
