package com.didi.nav.sdk.driver.order.trip;

/** A trip view's base contract: the listener a trip or session view is given. */
public interface BaseTripContract {
    interface BaseTripListener {
    }
}
