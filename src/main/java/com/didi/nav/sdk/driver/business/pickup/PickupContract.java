package com.didi.nav.sdk.driver.business.pickup;

/** The pick-up page's roles: its presenter. */
public interface PickupContract {
    interface Presenter {
    }
}
