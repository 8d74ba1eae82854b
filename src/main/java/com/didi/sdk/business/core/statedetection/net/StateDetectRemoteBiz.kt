/*
 * Sends the state-detection network calls. The listening-state check reads the assistant window,
 * location and host settings, and is sent with the caller's callback from a block given to
 * Schedulers.submit. The hot-map, order-list and driver-feature calls are suspend functions that
 * switch to Dispatchers.IO. The order list turns NetManager's callback into a return value or a
 * thrown exception. The requests built here read host and location at the moment they are built,
 * so each call uses the current values.
 */
package com.didi.sdk.business.core.statedetection.net

import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationStore
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow
import com.didi.sdk.business.core.statedetection.data.DriverFeatureRequest
import com.didi.sdk.business.core.statedetection.data.StateDetectBean
import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse
import com.didi.sdk.business.core.statedetection.data.StateDetectSelectorOrderListResponse
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecorderApi
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds no fields, so one instance can serve any number of calls.
 */
class StateDetectRemoteBiz {

    /**
     * The callback may be null; it is passed unchanged to NetManager.send.
     */
    fun doOrderListeningStateCheckRequest(callback: NetRequestCallback<BaseNetResponse>?) {
        // The request is built and sent inside this block, not directly in the caller's code.
        Schedulers.submit {
            checkDriverStatus(callback)
        }
    }

    /** The listening-state check, as the view model sends it (StateDetectNetRequest); its result comes by push. */
    fun request(callback: NetRequestCallback<BaseNetResponse>?) = doOrderListeningStateCheckRequest(callback)

    /**
     * 获取订单判断状态接口
     */
    private fun checkDriverStatus(callback: NetRequestCallback<BaseNetResponse>?) {
        // The parameters come from singletons at build time: message_notice_status is 1 while the
        // assistant window is showing and 0 otherwise.
        val request = NetRequest.Builder()
                .baseUrl(HostConfig.getInstance().host)
                .api("dCheckDriverStatus")
                .param("message_notice_status", if (AssistantWindow.getInstance().isShowing) 1 else 0)
                .param("lat", LocationStore.getInstance().lat)
                .param("lng", LocationStore.getInstance().lng)
                .param("city_id", LocationStore.getInstance().cityId)
                .build()

        // No result comes back from this method; any response goes only to the callback.
        NetManager.getInstance().send(request,callback)
    }

    /**
     * 请求热力图推荐数据
     */
    suspend fun requestHotMapRecommend() : StateDetectHotMapRecommendResponse? =
            withContext(Dispatchers.IO, HotMapRecommendCoroutine())

    /**
     * 请求赛博加精选列表
     */
    suspend fun requestCyborgOrder() : StateDetectSelectorOrderListResponse =
            withContext(Dispatchers.IO) {
                // Most parameters are fixed values. mic_status, city_id, lat and lng change with
                // device state. session_id is the current time in milliseconds, so calls made in
                // different milliseconds carry different ids.
                val request: NetRequest = NetRequest.Builder()
                        .baseUrl(HostConfig.getInstance().host)
                        .api("dGetCyborgOrderList/index")
                        .requestType(NetRequestType.POST)
                        .param("detection_type", 1)
                        .param("order_type", 0)
                        .param("scene_type", 1)
                        .param("filter_type", 2)
                        .param("mic_status", if (AudioRecorderApi.getInstance().isMicOn) 1 else 0)
                        .param("loop_type", 1)
                        .param("city_id", LocationStore.getInstance().cityId)
                        .param("is_auto", 0)
                        .param("online_status", 1)
                        .param("is_need_block", 1)
                        .param("origin_id", 15)
                        .param("view_type", 1)
                        .param("page_size", 6)
                        .param("sort_type", 0)
                        .param("session_id", System.currentTimeMillis())
                        .param("lat", LocationStore.getInstance().lat)
                        .param("lng", LocationStore.getInstance().lng)
                        .build()
                // Suspends until NetManager calls one of the two callback methods, then returns or
                // throws from that point.
                suspendCancellableCoroutine { cont->
                    NetManager.getInstance().send(request, object : NetRequestCallback<StateDetectSelectorOrderListResponse> {
                        // The generic type here sets the response type that the callback receives.
                        override fun onReceiveResponse(id: String?, result: StateDetectSelectorOrderListResponse?) {
                            // The call succeeds only for a non-null result with errno 0. For
                            // example, errno 0 returns the response, and errno 5 throws.
                            result?.takeIf { it.errno == 0 }?.let {
                                cont.resume(it)
                            } ?: run {
                                // Reached for a null result or a non-zero errno. The exception
                                // message is the result's errmsg, or null when the result itself
                                // is null.
                                cont.resumeWithException(Exception(result?.errmsg))
                            }
                        }

                        // A transport or server error also throws, with the error response's
                        // errmsg as the message.
                        override fun onReceiveError(id: String?, response: BaseNetResponse) {
                            cont.resumeWithException(Exception(response.errmsg))
                        }
                    })
                }
            }

    /**
     * 上传司机特征
     */
    suspend fun requestUpdateDriverFeature(updateFeature: List<StateDetectBean.WeakInfo.DriverFeature>?, callback: NetRequestCallback<BaseNetResponse>?) {
        // The feature list may be null and is handed to UpdateDriverFeatureCoroutine with the
        // callback. That coroutine runs as the block on Dispatchers.IO.
        withContext(Dispatchers.IO, UpdateDriverFeatureCoroutine(updateFeature, callback))
    }

    /** The feature update, as the view model's coroutine sends it (StateDetectNet). */
    suspend fun updateDriverFeature(updateFeature: List<DriverFeatureRequest.Body.Feature>?, callback: NetRequestCallback<BaseNetResponse>?) {
        // Passes the request-body feature type to the same UpdateDriverFeatureCoroutine, also on
        // Dispatchers.IO.
        withContext(Dispatchers.IO, UpdateDriverFeatureCoroutine(updateFeature, callback))
    }
}
