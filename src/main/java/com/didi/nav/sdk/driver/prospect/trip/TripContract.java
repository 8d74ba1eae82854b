package com.didi.nav.sdk.driver.prospect.trip;

/** The prospect trip page's roles: its presenter. */
public interface TripContract {
    interface Presenter {
    }
}
