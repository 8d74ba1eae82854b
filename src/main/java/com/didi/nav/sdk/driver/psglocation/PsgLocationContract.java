package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** What a view that shows passengers' positions gives (the order's passengers), and what gives them. */
public interface PsgLocationContract {
    interface PsgLocationView {
        List<PassengerInfo> getPassengerList();
    }

    /** A page that gives passengers' positions (a trip presenter is one). */
    interface Provider {
    }
}
