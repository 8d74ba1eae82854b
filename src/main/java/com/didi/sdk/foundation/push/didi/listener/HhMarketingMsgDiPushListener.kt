package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener

/**
 * Marketing messages: app pushes of their own payload type whose JSON the app's listener reads.
 */
abstract class HhMarketingMsgDiPushListener : HhAbsNormalDiPushListener() {

    final override fun getHhPushDataType() = PushMessageType.kPushMessageTypeMarketingMsgReq.value
}
