package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.SessionParams
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.business.core.sfc.selectcity.model.SFCDestCityResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest.RequestBuilder
import com.didi.sdk.foundation.net.NetRequestCallback

// The carpool home's requests that SFCHomeBiz runs: each a call to its operation with the
// session's parameters and, where the server ranks by place, the driver's position.

private fun located(path: String): RequestBuilder = RequestBuilder()
    .path(path)
    .params(SessionParams.instance.baseParams)
    .param("lat", LocationInfo.instance.lat)
    .param("lng", LocationInfo.instance.lng)

internal fun requestSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) =
    NetManager.instance.send(located("dGetSfcIndex/index").build(), callback)

internal fun requestTravelList(callback: NetRequestCallback<SFCTravelResponse>) =
    NetManager.instance.send(located("dGetTravelList/index").build(), callback)

internal fun requestSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) =
    NetManager.instance.send(located("dGetSfcIndexActs/index").build(), callback)

internal fun requestSfcOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>) =
    NetManager.instance.send(located("dGetSfcOrderList/index").params(params).build(), callback)

internal fun requestBusinessOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>) =
    NetManager.instance.send(located("dGetBusinessOrderList/index").params(params).build(), callback)

internal fun requestBusinessArea(params: Map<String, Any?>, callback: NetRequestCallback<SFCBusinessAreaResponse>) =
    NetManager.instance.send(located("dGetBusinessArea/index").params(params).build(), callback)

internal fun requestDestCountyInfo(targetCityId: Int, callback: NetRequestCallback<SFCDestCountyResponse>) =
    NetManager.instance.send(located("dGetDestCountyInfo/index").param("target_city_id", targetCityId).build(), callback)

internal fun requestPublishTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCPublishTravelResponse>) =
    NetManager.instance.send(located("dPublishTravel/index").params(params).build(), callback)

internal fun requestCheckStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
    NetManager.instance.send(RequestBuilder().path("dCheckStriveOrder/index")
        .params(SessionParams.instance.tokenParams).param("oid", oid).build(), callback)

internal fun requestCheckTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
    NetManager.instance.send(RequestBuilder().path("dCheckTravelStatus/index")
        .params(SessionParams.instance.tokenParams).param("travel_id", travelId).build(), callback)

internal fun requestSfcTimePicker(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>) =
    NetManager.instance.send(RequestBuilder().path("dGetSfcTimePicker/index")
        .params(SessionParams.instance.tokenParams).param("oid", oid).build(), callback)

/** The city page's cities: those around the driver, then all by letter. */
internal fun requestDestCityList(callback: NetRequestCallback<SFCDestCityResponse>) =
    NetManager.instance.send(located("dGetSfcDestCity/index").build(), callback)
