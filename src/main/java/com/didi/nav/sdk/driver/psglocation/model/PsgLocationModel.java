/*
 * Asynchronous contract: a callback later receives the passenger list, possibly with locations
 * filled in.
 */
package com.didi.nav.sdk.driver.psglocation.model;

import com.didichuxing.map.maprouter.sdk.base.PassengerInfo;

import java.util.List;

public interface PsgLocationModel {
    interface Callback {
        void onResult(List<PassengerInfo> cb);
    }

    void getPsgLocation(List<PassengerInfo> list, Callback callback);
}
