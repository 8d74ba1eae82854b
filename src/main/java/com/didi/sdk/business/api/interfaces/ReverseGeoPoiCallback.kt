package com.didi.sdk.business.api.interfaces

import com.sdk.poibase.model.RpcPoi

interface ReverseGeoPoiCallback {

    fun onSuccess(address: RpcPoi)

    fun onFail()
}
