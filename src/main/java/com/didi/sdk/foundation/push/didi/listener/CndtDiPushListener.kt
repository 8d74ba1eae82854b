/*
 * Binds listeners to the kMsgTypeCdntSvrDownReq message type with CdntSvrDownReq as the payload
 * class. The payload type is null here. All three overrides are final, so subclasses cannot change
 * them.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CdntSvrDownReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener

abstract class CndtDiPushListener : AbsNormalDiPushListener<CdntSvrDownReq>() {

    final override fun getMsgTypeEnum(): MsgType = MsgType.kMsgTypeCdntSvrDownReq

    final override fun getPayloadTypeEnum(): PushMessageType? = null

    final override fun getPayloadMsgTypeClazz(): Class<CdntSvrDownReq> = CdntSvrDownReq::class.java
}
