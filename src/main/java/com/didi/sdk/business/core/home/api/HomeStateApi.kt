package com.didi.sdk.business.core.home.api

import androidx.lifecycle.LiveData
import com.didi.sdk.business.core.home.api.interfaces.IHomeContainerListener
import com.didi.sdk.business.core.home.api.model.SFCInfo
import com.didi.sdk.business.core.home.util.HomeContainerManager
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.service.ServiceLoader

/**
 * The home page's state entry for other pages: its container listeners (told the title bar's
 * height) are kept by [HomeContainerManager]; its refresh is the home page service's
 * ([HomePageApiProxy]). Java callers use `getInstance()`, Kotlin callers
 * `instance` or `getInstance()`.
 */
class HomeStateApi private constructor() {

    fun addListener(listener: IHomeContainerListener) {
        HomeContainerManager.registerHomeContainerListener(listener)
    }

    fun removeListener(listener: IHomeContainerListener) {
        HomeContainerManager.unregisterHomeContainerListener(listener)
    }

    /** The carpool state in the home data (its SFC info), as the home service keeps it. */
    fun getStateLiveData(): LiveData<SFCInfo?> =
        ServiceLoader.load(HomeBusinessServiceProvider::class.java).get().getSFCInfoLiveData()

    fun refresh() {
        HomePageApiProxy.getInstance().refresh()
    }

    fun refreshStatus() {
        refresh()
    }

    /**
     * Confirms the order to the server ([CONFIRM_PATH] with the order id as `oid`, a choice: no
     * file names the request); [callback] hears whether the server took it (errno 0).
     */
    fun confirmOrder(orderId: String?, callback: (Boolean) -> Unit) {
        val request = NetRequest.Builder()
            .setPath(CONFIRM_PATH)
            .setPost(true)
            .withAuth(true)
            .addParam("oid", orderId ?: "")
            .build()
        NetManager.getInstance().send(request, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                callback(response != null && response.errno == 0)
            }

            override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                callback(false)
            }
        })
    }

    companion object {
        const val CONFIRM_PATH = "dOrderBoomConfirm/index"

        private val INSTANCE = HomeStateApi()

        @get:JvmName("instance")
        @JvmStatic
        val instance: HomeStateApi
            get() = INSTANCE

        @JvmStatic
        fun getInstance(): HomeStateApi = INSTANCE
    }
}
