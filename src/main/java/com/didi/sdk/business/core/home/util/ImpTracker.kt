package com.didi.sdk.business.core.home.util

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** Tells an ad's tracking links that it was seen: a plain request to each link, its answer unread. */
object ImpTracker {

    @JvmStatic
    fun sendImpTracks(urls: List<String>?) {
        urls?.filter { it.isNotEmpty() }?.forEach { url ->
            NetManager.getInstance().sendRequest(
                NetRequest.Builder().setUrl(url).setThreadType(ThreadType.WORKER).build(),
                object : NetRequestCallback<String> {
                    override fun onReceiveResponse(id: String?, response: String?) {
                    }

                    override fun onReceiveError(id: String?, error: BaseNetResponse?) {
                    }
                })
        }
    }
}
