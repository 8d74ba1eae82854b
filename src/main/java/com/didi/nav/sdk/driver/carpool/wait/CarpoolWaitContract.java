package com.didi.nav.sdk.driver.carpool.wait;

/** The carpool wait stage's roles: its map view. */
public interface CarpoolWaitContract {
    interface CarpoolView {
    }
}
