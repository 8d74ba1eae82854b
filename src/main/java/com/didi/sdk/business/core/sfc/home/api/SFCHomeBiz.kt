/*
 * Groups the home screen's network requests into one object with no fields, where each method
 * takes a NetRequestCallback that receives the typed response. Eleven suspend methods switch to
 * Dispatchers.IO and pass their arguments unchanged to a matching request helper, so the calling
 * coroutine resumes once that helper returns. The two invite methods, createInvite and
 * queryStriveStatus, are plain @JvmStatic functions that Java can call. They build the request
 * themselves from the shared SessionParams and LocationInfo singletons and hand it to NetManager,
 * so they run on whichever thread calls them.
 */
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
import com.didi.sdk.business.core.sfc.home.util.invite.InviteOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest.RequestBuilder
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each suspend entry point switches to Dispatchers.IO and
 * returns Unit; results arrive only through the callback, not as the return value.
 */
object SFCHomeBiz {
    /**
     * sfc首页
     * @param callback
     */
    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>): Unit =
        withContext(Dispatchers.IO) {
            // requestSfcIndex is called inside withContext, so any blocking work it does stays off
            // the caller's thread.
            requestSfcIndex(callback)
    }

    /**
     * 动态行程
     */
    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>): Unit =
        withContext(Dispatchers.IO) {
            // Takes no arguments; everything requestTravelList sends comes from state it reads
            // itself.
            requestTravelList(callback)
    }

    /**
     * 运营活动tab
     * @param callback
     */
    suspend fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>): Unit =
        withContext(Dispatchers.IO) {
            // Same pattern as getSfcIndex: no arguments, only the callback type differs.
            requestSfcIndexActs(callback)
    }

    /**
     * 行程列表
     * @param params
     * @param callback
     */
    suspend fun getSfcOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>): Unit =
        withContext(Dispatchers.IO) {
            // The params map is passed on as is; its type allows null values, and how they are
            // encoded is left to requestSfcOrderList.
            requestSfcOrderList(params, callback)
    }

    /**
     * B端行程列表
     * @param params
     * @param callback
     */
    suspend fun getBusinessOrderList(params: Map<String, Any?>, callback: NetRequestCallback<SFCOrderResponse>): Unit =
        withContext(Dispatchers.IO) {
            // Shares SFCOrderResponse with getSfcOrderList, so one callback type can serve both
            // lists; only the helper called differs.
            requestBusinessOrderList(params, callback)
    }

    /**
     * 获取新增线路区域
     * @param params
     * @param callback
     */
    suspend fun getBusinessArea(params: Map<String, Any?>, callback: NetRequestCallback<SFCBusinessAreaResponse>): Unit =
        withContext(Dispatchers.IO) {
            // No keys in params are checked here; a missing key reaches requestBusinessArea
            // unchanged.
            requestBusinessArea(params, callback)
    }

    /**
     * 去哪儿 - 目的地区县列表
     * @param targetCityId
     * @param callback
     */
    suspend fun getDestCountyInfo(targetCityId: Int,
                                  callback: NetRequestCallback<SFCDestCountyResponse>): Unit = withContext(Dispatchers.IO) {
        // targetCityId gets no range check, so zero or negative ids reach requestDestCountyInfo as
        // they are.
        requestDestCountyInfo(targetCityId, callback)
    }

    /**
     * 发布行程
     * @param params
     * @param callback
     */
    suspend fun publishTravel(params: Map<String, Any?>, callback: NetRequestCallback<SFCPublishTravelResponse>): Unit =
        withContext(Dispatchers.IO) {
            // The params map goes through untouched, so required fields for publishing must
            // already be in it.
            requestPublishTravel(params, callback)
    }

    /**
     * 生成邀约订单
     * @param inviteOrder
     * @param callback
     */
    @JvmStatic
    fun createInvite(inviteOrder: InviteOrder, callback: NetRequestCallback<String>)  = NetManager.instance.send(RequestBuilder()
        .path("dCreateInvite")
        .params(SessionParams.instance.baseParams)
        .param("lat", LocationInfo.instance.lat)
        .param("lng", LocationInfo.instance.lng)
        .param("city_id", LocationInfo.instance.cityId)
        .param("oid", inviteOrder.oid).apply {
            // Optional string fields are added only when StringUtils.isEmpty says they are not
            // empty, so an empty report_oper is left out rather than sent blank.
            if (!StringUtils.isEmpty(inviteOrder.reportOper)) { param("report_oper", inviteOrder.reportOper) }
            if (!StringUtils.isEmpty(inviteOrder.travelId)) { param("travel_id", inviteOrder.travelId) }
            // A non-null startTime is checked only for null, so it is sent whatever its value.
            if (inviteOrder.startTime != null) { param("start_time", inviteOrder.startTime) }
            // Only a null seatCount leaves out the seat_count key.
            if (inviteOrder.seatCount != null) { param("seat_count", inviteOrder.seatCount) }
            if (!StringUtils.isEmpty(inviteOrder.gvid)) { param("gvid", inviteOrder.gvid) }
            // pushToken is sent under the key recall_ticket here, while queryStriveStatus sends
            // the same field as push_token with no emptiness check.
            if (!StringUtils.isEmpty(inviteOrder.pushToken)) { param("recall_ticket", inviteOrder.pushToken) }
        }
        .build(), callback)

    /**
     * 查询邀约订单
     * @param inviteOrder
     * @param callback
     */
    @JvmStatic
    fun queryStriveStatus(inviteOrder: InviteOrder, callback: NetRequestCallback<String>) =
        NetManager.instance.send(RequestBuilder()
            .path("dQueryStriveStatus/index")
            .params(SessionParams.instance.tokenParams)
            .param("oid", inviteOrder.oid)
            .param("push_token", inviteOrder.pushToken)
            .build(), callback)

    /**
     * 确认邀约订单
     * @param oid
     * @param callback
     */
    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>): Unit =
        withContext(Dispatchers.IO) {
            // oid is passed without an emptiness check, unlike the optional fields that
            // createInvite filters.
            requestCheckStriveOrder(oid, callback)
    }

    /**
     * 行程段约
     * @param travelId
     * @param callback
     */
    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>): Unit =
        withContext(Dispatchers.IO) {
            // travelId goes to requestCheckTravelStatus unchecked; the response arrives only
            // through the callback.
            requestCheckTravelStatus(travelId, callback)
    }

    /**
     * 拼车行程 - 行程参数配置
     * @param oid
     * @param callback
     */
    suspend fun getSfcTimePicker(oid: String, callback: NetRequestCallback<SFCTimePickerResponse>): Unit =
        withContext(Dispatchers.IO) {
            // oid is passed straight through; this method does no checking or defaulting.
            requestSfcTimePicker(oid, callback)
    }
}
