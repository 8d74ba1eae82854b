/*
 * Fixes the message and payload types so subclasses receive map driver-notification pushes as raw
 * bytes; the final overrides stop subclasses from retargeting them.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsBytesDiPushListener

internal abstract class MapDiPushListener : AbsBytesDiPushListener() {

    final override fun getMsgTypeEnum() = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum() = PushMessageType.kPushMessageTypeMapNotifyDriverMsg
}
