package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/**
 * What a panel that shows passengers' positions gives: the order's passengers, which are also the ones
 * its page's passenger poller asks for (the page hands its panel to the poller as the provider).
 */
public interface PassengerLocationContract {
    interface Panel extends PassengerPoller.Provider {
        List<PassengerInfo> getPassengerInfoList();

        @Override
        default List<PassengerInfo> fetchPassengers() {
            return getPassengerInfoList();
        }
    }
}
