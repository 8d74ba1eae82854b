/*
 * Binds listeners to realtime travel fee pushes. These use the app push message type, the
 * kPushMessageTypeTravelRealtimeFeeReqV2 payload type and TravelRealtimeFeeReqV2 as the payload
 * class. All three overrides are final, so subclasses cannot change them.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.TravelRealtimeFeeReqV2
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class TravelFeeDiPushListener : AbsNormalDiPushListener<TravelRealtimeFeeReqV2>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeTravelRealtimeFeeReqV2

    final override fun getPayloadMsgTypeClazz(): Class<TravelRealtimeFeeReqV2> = TravelRealtimeFeeReqV2::class.java

}
