/*
 * Binds listeners to security client-check pushes. These use the app push message type, the
 * kPushMessageTypeSecurityCommonClientCheckReq payload type and SecurityCommonClientCheckReq as
 * the payload class. All three overrides are final, so subclasses cannot change them.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.SecurityCommonClientCheckReq
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class SecurityCheckDiPushListener : AbsNormalDiPushListener<SecurityCommonClientCheckReq>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    final override fun getPayloadTypeEnum(): PushMessageType = PushMessageType.kPushMessageTypeSecurityCommonClientCheckReq

    final override fun getPayloadMsgTypeClazz(): Class<SecurityCommonClientCheckReq> = SecurityCommonClientCheckReq::class.java

}
