package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** Where a pick-up page hears the passengers' locations from (the passenger poller). */
public interface PassengerLocationSource {

    /** The passengers' locations as the poller gives them (a PassengerPoller.Callback under its page's names). */
    interface OnPassengerLocationListener extends PassengerPoller.Callback {
        void onPassengerLocationChange(List<PassengerInfo> passengerLocations);

        @Override
        default void onResult(List<PassengerInfo> result) {
            onPassengerLocationChange(result);
        }
    }
}
