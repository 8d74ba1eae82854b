package com.didi.nav.sdk.driver.order.trip;

/** A trip page's navigator types. */
public interface TripNavigator {
    /** What a trip presenter gives its navigator to call back (no member is called yet). */
    interface Callback {
    }
}
