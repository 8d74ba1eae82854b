/*
 * Fetches trip information for an order and travel id. getTripInfo schedules the work on a
 * background thread, which sends a dOrderTripInfo request with both ids plus the current city and
 * location. The caller's callback receives the response or the error from NetService.
 */
package com.peltelin.driver.order_serving.request;

import com.didi.sdk.business.api.LocationProvider;
import com.didi.sdk.foundation.net.NetCallback;
import com.didi.sdk.foundation.net.NetRequest;
import com.didi.sdk.foundation.net.NetService;
import com.didi.sdk.tools.utils.Schedulers;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

public class TripInfoService {
    public void getTripInfo(final String oid, final String travelId, final NetCallback<NTripInfoResponse> callback) {
        // Location and city are read inside the background task, so their values come from send
        // time rather than from this call.
        Schedulers.runOnBackground(() -> requestTripInfo(oid, travelId, callback));
    }

    private static void requestTripInfo(String oid, String travelId, NetCallback callback) {
        NetService.getInstance().send(
                new NetRequest.Builder()
                        .setPath("dOrderTripInfo/index")
                        .addParam("oid", oid)
                        .addParam("travel_id", travelId)
                        .addParam("city_id", LocationProvider.getInstance().getCityId())
                        .addParam("lat", LocationProvider.getInstance().getLat())
                        .addParam("lng", LocationProvider.getInstance().getLng())
                        .build(), callback);
    }
}
