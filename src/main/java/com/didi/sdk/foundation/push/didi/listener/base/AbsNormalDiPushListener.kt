package com.didi.sdk.foundation.push.didi.listener.base

import com.squareup.wire.Message
import com.squareup.wire.Wire

/** Receives the payload of the pushes of its types as the Wire message it names. */
abstract class AbsNormalDiPushListener<T : Message> : AbsBytesDiPushListener() {

    final override fun onReceived(data: ByteArray) {
        val wire = Wire()
        onReceived(wire, wire.parseFrom(data, getPayloadMsgTypeClazz()))
    }

    abstract fun getPayloadMsgTypeClazz(): Class<T>

    abstract fun onReceived(wire: Wire, msg: T)
}
