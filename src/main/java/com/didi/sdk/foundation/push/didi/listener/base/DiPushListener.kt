package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType

/**
 * A push listener that the push center finds among the registered providers: the channel message
 * type it takes and, for app push messages, the payload type.
 */
interface DiPushListener {

    fun getMsgTypeEnum(): MsgType

    fun getPayloadTypeEnum(): PushMessageType?
}
