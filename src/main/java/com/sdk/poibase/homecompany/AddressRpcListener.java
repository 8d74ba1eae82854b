package com.sdk.poibase.homecompany;

import com.sdk.poibase.model.RpcPoi;

/** Hears the address data that AddressRpcDispatcher hands out, always on the main thread. */
public interface AddressRpcListener {
    void onPoi(RpcPoi poi);

    void onPoiChanged(RpcPoi poi);

    void onPoiPair(RpcPoi poi1, RpcPoi poi2);

    void onUpdated();

    void onRefreshed();

    void onReset();
}
