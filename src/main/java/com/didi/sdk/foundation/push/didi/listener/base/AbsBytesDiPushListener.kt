package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire

/**
 * Receives the payload bytes of the pushes of its types: an app push message comes wrapped in a
 * BinaryMsg, any other message type as it is.
 */
abstract class AbsBytesDiPushListener : AbsPushRcvDataListener(), DiPushListener {

    override fun getMsgType(): Int = getMsgTypeEnum().value

    override fun getAppId(): Int = getPayloadTypeEnum()?.value ?: NO_APP_ID

    override fun onRawData(rawData: ByteArray?) {
        if (rawData == null || rawData.isEmpty()) {
            return
        }
        val payload = if (getMsgTypeEnum() == MsgType.kMsgTypeAppPushMessageReq) {
            val msg = Wire().parseFrom(rawData, BinaryMsg::class.java)
            Wire.get(msg.payload, BinaryMsg.DEFAULT_PAYLOAD).toByteArray()
        } else {
            rawData
        }
        onReceived(payload)
    }

    abstract fun onReceived(data: ByteArray)
}
