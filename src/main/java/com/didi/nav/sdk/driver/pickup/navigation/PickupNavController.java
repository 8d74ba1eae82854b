package com.didi.nav.sdk.driver.pickup.navigation;

import com.didi.nav.sdk.business.OrderContext;
import com.didi.nav.sdk.driver.order.trip.BaseOrderView;

/**
 * The pick-up navigation page's view: the trip page's view (its light bar and order view over the
 * host's map) that the pick-up navigation presenter registers with.
 */
public class PickupNavController extends BaseOrderView {
    public PickupNavController(OrderContext host) {
        super(host);
    }
}
