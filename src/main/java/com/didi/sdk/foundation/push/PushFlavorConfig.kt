/*
 * Provides static push helpers that read the PushServiceProvider loaded through ServiceLoader. One
 * merges provider-supplied extra fields into a push-id upload map. The other posts the stored app
 * id and ticket to a passport push-ticket endpoint and reports the result to a
 * PushConnStateListener.Callback. A shared counter lets a server internal error trigger one resend
 * before the error reaches the callback.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.push.PushServiceProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest.RequestBuilder
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didichuxing.foundation.spi.ServiceLoader
import com.google.gson.Gson

/**
 *
 * 定制化push功能配置类
 *
 */
class PushFlavorConfig {

    companion object {

        @JvmStatic
        fun resolvePushIdUploadParams(map: MutableMap<String, Any?>): MutableMap<String, Any?> {
            // The caller's map is changed in place and returned; a missing provider, config,
            // callback or empty extras leaves it as is, and extra keys overwrite existing ones.
            val params =
                ServiceLoader.load(PushServiceProvider::class.java).get()?.pushConfig?.callback?.getExtraPushUploadParams()
            params?.takeIf { it.isNotEmpty() }?.let {
                map.putAll(it)
            }
            return map
        }

        /**
         * With MAX_RETRY at 1, the first 50000 response resends with this raised to 1, and the
         * second goes to onError.
         */
        private var mRetry = 0

        private const val MAX_RETRY = 1

        //服务端内部错误，如果需要重试
        private const val ERROR_INTERNAL = 50000

        @JvmStatic
        fun addPushOnKickOffError(callback: PushConnStateListener.Callback?, retry: Boolean = false) {
            val pushConfig = ServiceLoader.load(PushServiceProvider::class.java).get()?.pushConfig
            // A null provider or config counts as disabled, since only an explicit true passes
            // this check.
            if (pushConfig?.needHandleKickOffError != true) {
                //push未开启，直接回调错误
                callback?.onError(-1)
                return
            }
            // The retry counter is shared by every caller; each first call resets it, the retry does not.
            if (!retry) mRetry = 0
            NetManager.getInstance().send(
                RequestBuilder()
                    .host(NetManager.getHostUrl(RecordResult2.getBaseUrl()))
                    .path("/passport/login/v5/pushTicket")
                    .param("q", Gson().toJson(mapOf(
                        "appid" to RecordResult2.getAppId(),
                        "ticket" to RecordResult2.getTicket()
                    )))
                    .build(),
                object : NetRequestCallback<BaseNetResponse> {
                    override fun onReceiveResponse(id: String?, value: BaseNetResponse) {
                        // All handling, including the resend, runs inside apply, so with a null
                        // callback a response triggers nothing.
                        callback?.apply {
                            if (value.errno == 0) {
                                onSuccess()
                            } else {
                                if (value.errno == ERROR_INTERNAL) {
                                    if (mRetry < MAX_RETRY) {
                                        //最多重试一次
                                        mRetry++
                                        addPushOnKickOffError(callback, true)
                                    } else {
                                        onError(value.errno)
                                    }
                                } else {
                                    onError(value.errno)
                                }
                            }
                        }
                    }

                    // Transport failures report -1, the same code as the disabled case, and are
                    // never retried.
                    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                        callback?.onError(-1)
                    }
                })
        }



    }

}
