package com.didi.nav.sdk.driver.psglocation;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

/** What a panel that shows passengers' positions gives: the order's passengers. */
public interface PassengerLocationContract {
    interface Panel {
        List<PassengerInfo> getPassengerInfoList();
    }
}
