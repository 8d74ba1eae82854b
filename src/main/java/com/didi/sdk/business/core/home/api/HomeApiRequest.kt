/*
 * Builds and sends the network requests behind the home screen from one singleton object. Each
 * method assembles a NetRequest through its builder, usually adding city_id, lat and lng read from
 * LocationInfo at call time, then hands it with the caller's callback to NetManager and returns
 * whatever sendRequest returns. Every request except getDriverData asks for its callback on
 * ThreadType.WORKER, and requests that never call setHost use the builder's default host.
 * BannerListCallback adapts an ad-response callback into a banner-list callback, and dIndexPopup
 * wraps its callback in IndexPopupCallback and returns nothing.
 */
package com.didi.sdk.business.core.home.api

import android.text.TextUtils
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.HostConfig
import com.didi.sdk.business.api.LocationInfo
import com.didi.sdk.business.api.TimeServiceProvider
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindow
import com.didi.sdk.business.core.home.model.HomeAdResponse
import com.didi.sdk.business.core.home.model.HomeBannerResponse
import com.didi.sdk.business.core.home.model.HomeBoomRangeResponse
import com.didi.sdk.business.core.home.model.HomeCardInfo
import com.didi.sdk.business.core.home.model.HomeDIndexResponse
import com.didi.sdk.business.core.home.model.HomeDInfoResponse
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.business.core.home.model.HomeRewardInfo
import com.didi.sdk.business.core.home.model.HomeWaitSubsidy
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.passport.Passport
import com.didi.sdk.tools.utils.NetworkUtils
import com.didi.sdk.tools.utils.ScaleUtils
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object HomeApiRequest {

    /**
     * Passes the home banner list of a successful ad response on to [callback].
     */
    class BannerListCallback(private val callback: NetRequestCallback<ArrayList<HomeBannerResponse.BannerItem>>) : NetRequestCallback<HomeAdResponse> {


        /**
         * Both a null response and a non-zero errno count as failure and go to onReceiveError.
         * Only errno 0 delivers data.
         */
        override fun onReceiveResponse(id: String?, response: HomeAdResponse?) {
            if (response == null || response.errno != 0) {
                callback.onReceiveError(id, response)
            }else {
                // On success the list can still be null, when either data or homeBanner is absent,
                // and that null is passed to the wrapped callback as-is.
                val list = response.data?.homeBanner
                callback.onReceiveResponse(id, list)
            }
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse) {
            callback.onReceiveError(id, response)
        }

    }


        /**
         * Switches to Dispatchers.IO only to build and send the request, so the caller must be
         * inside a coroutine. The outcome arrives through the callback, and the function itself
         * returns Unit.
         */
        suspend fun setSFCOnboarding(callback: NetRequestCallback<BaseNetResponse>) {
            withContext(Dispatchers.IO){
                val request = NetRequest.Builder()
                    .setHost(HostConfig.getInstance().host)
                    .setPath("dSetSFCOnboarding")
                    .setNeedCache(false)
                    .setThreadType(ThreadType.WORKER)
                    .build()
                NetManager.getInstance().sendRequest(request, callback)
            }
        }


    /**
     * The caller's params map is added before city_id, and autoAddCommonParams is passed straight
     * to setNeedCache.
     */
    fun doGetIndexMenu (callback: NetRequestCallback<HomeDIndexResponse>?, autoAddCommonParams: Boolean=true, params: Map<String, Any?>? = null): Any? {

        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setPath("dIndex/index")
                .addParams(params)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .setNeedCache(autoAddCommonParams)
                .setThreadType(ThreadType.WORKER)
                .build(), callback
        )
    }


    fun doGetHomeRewardInfo(
        callback: NetRequestCallback<HomeRewardInfo>?
    ): Any? {

        // send_time is server time in seconds multiplied by a Long literal, so the product is a
        // Long in milliseconds, for example 1700000000 becomes 1700000000000.
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setPath("dGetIndexActs/index")
                .setThreadType(ThreadType.WORKER)
                .addParam("send_time", TimeServiceProvider.getInstance().timeService.serverTimeSeconds() * 1000L)
                .addParam("resource_name", "d_swan_banner")
                .addParam("lat", LocationInfo.getInstance().lat)
                .addParam("lng", LocationInfo.getInstance().lng)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .build(), callback
        )
    }

    fun getDriverData(
        callback: NetRequestCallback<HomeDInfoResponse>?
    ): Any? {

        // Unlike its neighbours this request sets neither a host nor a thread type, so both keep
        // the builder's defaults.
        val request = NetRequest.Builder()
            .setPath("dInfo/index")
            .addParam("lat", LocationInfo.getInstance().lat)
            .addParam("lng", LocationInfo.getInstance().lng)
            .addParam("city_id", LocationInfo.getInstance().cityId)
            .build()

        return NetManager.getInstance().sendRequest(request, callback)
    }

    fun getOrderGuideInfo(dataTag: String?, callback: NetRequestCallback<HomeListenAssistant>?): Any? {
        // Shares the dGetActivityInfo path with getWaitSubsidyInfo, and data_tag tells the two
        // apart. message_notice_status is sent as 1 while the assistant window is showing and as 0
        // otherwise.
        val builder = NetRequest.Builder()
            .setHost(HostConfig.getInstance().host)
            .setPath("dGetActivityInfo")
            .setThreadType(ThreadType.WORKER)
            .addParam("city_id", LocationInfo.getInstance().cityId)
            .addParam("lat", LocationInfo.getInstance().lat)
            .addParam("lng", LocationInfo.getInstance().lng)
            .addParam("data_tag", dataTag)
            .addParam(
                "message_notice_status",
                if (AssistantWindow.getInstance().isShowing) 1 else 0
            )

        // dispatch_id is only added when the passport holds a non-null, non-empty id, and
        // otherwise the parameter is left out entirely. getDispatchId is called up to three times,
        // so each call reads the current value.
        if (Passport.getInstance().getDispatchId() != null && !TextUtils.isEmpty(
                Passport.getInstance().getDispatchId()
            )
        ) {
            builder.addParam("dispatch_id", Passport.getInstance().getDispatchId())
        }

        return NetManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun getWaitSubsidyInfo(dataTag: String?, callback: NetRequestCallback<HomeWaitSubsidy>?): Any? {
        // Sends the same location and data_tag parameters as getOrderGuideInfo but without the
        // notice status or dispatch id.
        val builder = NetRequest.Builder()
            .setHost(HostConfig.getInstance().host)
            .setPath("dGetActivityInfo")
            .setThreadType(ThreadType.WORKER)
            .addParam("city_id", LocationInfo.getInstance().cityId)
            .addParam("lat", LocationInfo.getInstance().lat)
            .addParam("lng", LocationInfo.getInstance().lng)
            .addParam("data_tag", dataTag)
        return NetManager.getInstance().sendRequest(builder.build(), callback)
    }


    fun requestUpdateDriverFeature(
        updateFeature: MutableList<HomeListenAssistant.ButtonStatusInfo>?,
        callback: NetRequestCallback<BaseNetResponse>
    ): Any? {
        // Status of the first feature; read but not sent with the request
        val statusInfoSwitch =runCatching {  updateFeature?.get(0)?.status }
        // Goes to driverHost as a POST_JSON request. The whole feature list is serialized by Gson
        // into a single JSON string under update_features, and a null list becomes the string
        // "null".
        val builder = NetRequest.Builder()
            .setHost(HostConfig.getInstance().driverHost)
            .setPath("dUpdateDriverFeature/index")
            .setRequestType(NetRequestType.POST_JSON)
            .setThreadType(ThreadType.WORKER)
            .addParam("city_id", LocationInfo.getInstance().cityId)
            .addParam("update_features", Gson().toJson(updateFeature))
            .addParam("lat", LocationInfo.getInstance().lat)
            .addParam("lng", LocationInfo.getInstance().lng)
        return NetManager.getInstance().sendRequest(builder.build(), callback)
    }

    fun getHomeCard(callback: NetRequestCallback<HomeCardInfo>): Any? {

        // Sends only location parameters, and the card contents come back in HomeCardInfo.
        val request = NetRequest.Builder()
            .setHost(HostConfig.getInstance().host)
            .setPath("dGetHomeCard")
            .setThreadType(ThreadType.WORKER)
            .addParam("lat", LocationInfo.getInstance().lat)
            .addParam("lng", LocationInfo.getInstance().lng)
            .addParam("city_id", LocationInfo.getInstance().cityId)
            .build()

        return NetManager.getInstance().sendRequest(request, callback)
    }

    fun generalCallbackData(
        bizScene: Int,
        callback: NetRequestCallback<BaseNetResponse>
    ): Any? {
        // bizScene is sent unchanged as biz_scene and is the only request-specific parameter.
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setHost(HostConfig.getInstance().host)
                .setPath("dGeneralCallbackData")
                .addParam("biz_scene", bizScene)
                .setThreadType(ThreadType.WORKER)
                .build(), callback
        )
    }


    fun requestGetRunningDispatchID(callback: NetRequestCallback<HomeDispatchGetRunningResponse>?): Any? {
        // Sends only city_id. The running dispatch ids come back in
        // HomeDispatchGetRunningResponse.
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setHost(HostConfig.getInstance().host)
                .setPath("dGetRunningDispatchs")
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .setThreadType(ThreadType.WORKER)
                .build(), callback
        )
    }

    fun requestGetBoomRangeList(callback: NetRequestCallback<HomeBoomRangeResponse>?): Any? {
        // Sends only city_id and returns HomeBoomRangeResponse to the callback.
        return NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setHost(HostConfig.getInstance().host)
                .setPath("dGetBoomRangeList")
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .setThreadType(ThreadType.WORKER)
                .build(), callback
        )
    }

    /**
     * 弹窗
     *
     * @param isLaunch 是否是首次启动 0:非首次启动  1:首次启动
     */
    fun dIndexPopup(
        isLaunch: Boolean,
        callback: NetRequestCallback<ArrayList<HomeBannerResponse.Data>?>,
    ) {
        // A POST that mixes app identity fields from AppInfo, device details (IP address, screen
        // values from ScaleUtils, network type) and location. It also sends send_time in
        // milliseconds, computed the same way as in doGetHomeRewardInfo.
        val request =
            NetRequest.Builder()
                .setPath("dIndexPopup/index")
                .setThreadType(ThreadType.WORKER)
                .setRequestType(NetRequestType.POST)
                .addParam("resource_name", "d_swan_popup")
                .addParam("business_id", AppInfo.getInstance().businessId)
                .addParam("coop_mode", AppInfo.getInstance().coopMode)
                .addParam("phone", AppInfo.getInstance().phone)
                .addParam("ip",NetworkUtils.getIpAddress(AppEnvironment.getInstance().context))
                .addParam("width", ScaleUtils.initDensity())
                .addParam("height", ScaleUtils.getScreenHeight())
                .addParam(
                    "networkType",
                    NetworkUtils.getNetworkType(AppEnvironment.getInstance().context)
                )
                .addParam(
                    "send_time",
                    TimeServiceProvider.getInstance().timeService.serverTimeSeconds() * 1000L
                )
                .addParam("car_type", AppInfo.getInstance().carType)
                .addParam("city_id", LocationInfo.getInstance().cityId)
                .addParam("is_launch", if (isLaunch) 1 else 0)
                .addParam("lat", LocationInfo.getInstance().lat)
                .addParam("lng", LocationInfo.getInstance().lng)
            .build()
        // The caller's callback is never given to NetManager directly but wrapped in
        // IndexPopupCallback, and the result of sendRequest is discarded.
        NetManager.getInstance().sendRequest(request, IndexPopupCallback(callback))
    }


}
