package com.didi.sdk.map.common.departure.callback;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

/** What a page hears from the departure pin, on the main thread. */
public interface AddressChangeListener {
    void onStartDrag();

    void onLocationLoading(LatLng latLng, String taskId);

    void onCityChanged(CommonAddressResult result);

    void onAddressChanged(CommonAddressResult result);

    void onLatLngChanged(LatLng latLng, String taskId);

    void onFenceArea(String id, LatLng latLng, String reasonType);

    void onReverseFailed(LatLng latLng, String taskId);
}
