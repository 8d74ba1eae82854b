/*
 * Receives raw push payloads, decodes app push messages with a shared Wire parser, and reports
 * each decoded message id to a monitoring endpoint. generateKey binds the listener to the app push
 * message type, and onReceive checks for that same type before decoding.
 */
package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushJson
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Wire

@ServiceProvider(PushReceiveListener::class)
class PushReceiveListenerImpl : PushKey, PushReceiveListener<ByteArrayPushResponse> {
    companion object {
        /**
         * State value sent with every upload to mark the message as arrived.
         */
        private const val MSG_ARRIVED_PASS = 3
        /**
         * Built once on first use through WireFactory and shared by every instance.
         */
        private val sWire: Wire by lazy(WireFactory)
    }

    override fun onReceive(response: ByteArrayPushResponse) {
        if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
            // A payload that fails to parse becomes null, so nothing is uploaded and no exception
            // leaves onReceive.
            val pushMsg = runCatching {
                sWire.parseFrom(response.originData, PushMsg::class.java)
            }.getOrNull()
            pushMsg?.p_id?.let { uploadPushId(it.toString()) }
        }
    }

    /**
     * Sends a GET with a null callback, so its result is ignored; the token is read from the push
     * client option at each call.
     */
    private fun uploadPushId(pid: String) {
        NetManager.getInstance().sendRequest(
            NetRequest.Builder()
                .setMethod(NetRequestType.GET)
                .setHost(NetManager.getHostUrl(PushLogger.postUrl))
                .setPath("/server/msgmonitor/update")
                .setParams(PushJson.toRequestParams(mapOf(
                    "p_id" to pid,
                    "state" to MSG_ARRIVED_PASS,
                    "token" to PushClient.getClient().option.token
                )))
                .build(),
            null
        )
    }

    override fun generateKey(): Long {
        return PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()
    }
}
