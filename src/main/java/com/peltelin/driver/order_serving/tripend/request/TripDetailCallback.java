package com.peltelin.driver.order_serving.tripend.request;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetCallback;
import com.peltelin.driver.order_serving.serving.model.NTripDetailResponse;

/**
 * Hands a trip detail answer on to a callback; its type makes the answer parse as the trip detail
 * for the callers that pass a raw callback.
 */
public final class TripDetailCallback implements NetCallback<NTripDetailResponse> {
    private final NetCallback<NTripDetailResponse> callback;

    public TripDetailCallback(NetCallback<NTripDetailResponse> callback) {
        this.callback = callback;
    }

    @Override
    public void onReceiveResponse(String id, NTripDetailResponse response) {
        callback.onReceiveResponse(id, response);
    }

    @Override
    public void onReceiveError(String id, BaseNetResponse error) {
        callback.onReceiveError(id, error);
    }
}
