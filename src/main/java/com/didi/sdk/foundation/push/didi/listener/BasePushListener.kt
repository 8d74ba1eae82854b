package com.didi.sdk.foundation.push.didi.listener

import com.squareup.wire.Wire

/**
 * Map notify pushes for listeners that take the raw payload with a parser of their own.
 */
internal abstract class BasePushListener : MapDiPushListener() {

    final override fun onReceived(data: ByteArray) = onReceive(Wire(), data)

    @Throws(Throwable::class)
    abstract fun onReceive(wire: Wire, bytes: ByteArray?)
}
