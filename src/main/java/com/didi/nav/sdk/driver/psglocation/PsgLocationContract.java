package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** What a view that shows passengers' positions gives: the order's passengers. */
public interface PsgLocationContract {
    interface PsgLocationView {
        List<PassengerInfo> getPassengerList();
    }
}
