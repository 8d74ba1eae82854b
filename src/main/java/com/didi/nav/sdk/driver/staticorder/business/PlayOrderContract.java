package com.didi.nav.sdk.driver.staticorder.business;

import com.didi.nav.sdk.driver.order.business.OrderContract;

/** The play-order page's roles: its navigator, an order navigator. */
public interface PlayOrderContract {
    interface Navigator extends OrderContract.Navigator {
    }
}
