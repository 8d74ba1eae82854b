/*
 * Sends three network requests for an order-boom feature: a chart fetch, a date-scoped list fetch
 * and a notice registration. Each suspend method moves to the IO dispatcher, builds a request from
 * its api name, the current city id from CityInfo and the shared CommonParams, then passes it to
 * NetService with the caller's callback. The methods return Unit, so responses reach the caller
 * through that callback. The class holds no state, so the calls need no set order.
 */
package com.didi.sdk.business.core.home.api

import com.didi.sdk.business.api.CityInfo
import com.didi.sdk.business.api.CommonParams
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeChartResponse
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetService
import com.didi.sdk.foundation.net.NetParam as RequestParams
import com.didi.sdk.foundation.tools.PushTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderBoomBiz {

    /**
     * 请求福利日历数据
     */
    suspend fun requestPrivilegeChart(callback: NetRequestCallback<PrivilegeChartResponse>) {
        // The caller suspends until building and sending finish on the IO dispatcher, which keeps
        // this work off the calling thread.
        withContext(Dispatchers.IO) {
            val params = RequestParams.Builder().api("dOrderBoom")
                .addParam("city_id", CityInfo.getInstance().cityId)
                .addParams(CommonParams.getInstance().params)
                .build()
            NetService.getInstance().send(params, callback)
        }
    }

    /**
     * 按日期加载福利列表
     */
    suspend fun requestPrivilegeList(boomDate: String, boomRange: String, callback: NetRequestCallback<PrivilegeListResponse>) {
        withContext(Dispatchers.IO) {
            // boomDate and boomRange are forwarded exactly as the caller gives them, with no
            // checks here.
            val params = RequestParams.Builder().api("dOrderBoomPrivilege")
                .addParam("boom_date", boomDate)
                .addParam("boom_range", boomRange)
                .addParam("city_id", CityInfo.getInstance().cityId)
                .addParams(CommonParams.getInstance().params)
                .build()
            NetService.getInstance().send(params, callback)
        }
    }

    /**
     * 发起预约
     */
    suspend fun requestAddNotice(boomDate: String, boomRange: String, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            // sent to the server as 1 / 0
            val isAllowOutPush: Int = if (PushTools.isPushEnabled()) 1 else 0
            // Push status is read on each call, so every request carries the setting current at
            // that moment.
            val params = RequestParams.Builder().api("dOrderBoomNotice")
                .addParam("is_allow_out_push", isAllowOutPush)
                .addParam("boom_date", boomDate)
                .addParam("boom_range", boomRange)
                .addParam("city_id", CityInfo.getInstance().cityId)
                .addParams(CommonParams.getInstance().params)
                .build()
            NetService.getInstance().send(params, callback)
        }
    }



}
