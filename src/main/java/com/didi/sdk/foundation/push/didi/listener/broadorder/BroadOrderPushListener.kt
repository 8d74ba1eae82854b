package com.didi.sdk.foundation.push.didi.listener.broadorder

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsStringDiPushListener
import org.json.JSONObject

/** Receives the new broadcast-order push as the JSON object its payload text holds; a payload that is no JSON object is dropped. */
abstract class BroadOrderPushListener : AbsStringDiPushListener() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeDriverNewOrderComingReq

    final override fun onReceived(msg: String) {
        onPushReceived(runCatching { JSONObject(msg) }.getOrNull() ?: return)
    }

    abstract fun onPushReceived(jsonObject: JSONObject)
}
