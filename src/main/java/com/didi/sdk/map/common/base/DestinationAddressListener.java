package com.didi.sdk.map.common.base;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;

/** What a page hears from the destination pin, on the main thread. */
public interface DestinationAddressListener {
    void onStartDragging();

    void onDestinationLoading(LatLng latLng, String refer);

    void onDestinationAddressChanged(CommonAddressResult address);

    void onFetchAddressFailed(LatLng latLng, String refer);

    void onAddressFetched(CommonAddressResult address);
}
