/*
 * Requests the information shown before cancelling an order. getPreCancelInfo moves the work to a
 * background thread, where a dGetPreCancelInfo request is built with the order id and the current
 * location and city. NetService then reports the result to the caller's callback.
 */
package com.peltelin.driver.order_serving.request;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetService;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.order_serving.serving.component.passengerinfo.model.PreCancelInfoResponse;

public class PreCancelInfoService {
    public void getPreCancelInfo(final String oid, final NetCallback<PreCancelInfoResponse> callback) {
        // Location and city are read when the background task runs, so they reflect the position
        // at send time, not call time.
        Schedulers.runOnBackground(() -> requestPreCancelInfo(oid, callback));
    }

    private static void requestPreCancelInfo(String oid, NetCallback callback) {
        NetService.getInstance().send(
                new NetRequest.Builder().setPath("dGetPreCancelInfo/index")
                        .addParam("oid", oid)
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .build(),
                callback);
    }
}
