/*
 * Base for IM push listeners. It fixes the message and payload type as final, so subclasses only
 * handle the string payload.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsStringDiPushListener

/**
 * IM消息体的监听器
 */
abstract class IMDiPushListener : AbsStringDiPushListener() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeIM

}
