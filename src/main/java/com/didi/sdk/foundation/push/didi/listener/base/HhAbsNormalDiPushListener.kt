package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import org.json.JSONException
import org.json.JSONObject

/**
 * Receives the app pushes of its payload type whose payload is JSON text; a payload that isn't a
 * JSON object arrives as null.
 */
abstract class HhAbsNormalDiPushListener : AbsPushRcvDataListener() {

    override fun getMsgType(): Int = MsgType.kMsgTypeAppPushMessageReq.value

    override fun getAppId(): Int = getHhPushDataType()

    override fun onRawData(rawData: ByteArray?) {
        if (rawData == null || rawData.isEmpty()) {
            return
        }
        val payload = Wire.get(Wire().parseFrom(rawData, BinaryMsg::class.java).payload, BinaryMsg.DEFAULT_PAYLOAD)
        val data = try {
            JSONObject(payload.utf8())
        } catch (e: JSONException) {
            null
        }
        onReceive(data)
    }

    abstract fun getHhPushDataType(): Int

    abstract fun onReceive(data: JSONObject?)
}
