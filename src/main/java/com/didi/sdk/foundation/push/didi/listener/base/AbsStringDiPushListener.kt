package com.didi.sdk.foundation.push.didi.listener.base

/** Receives the payload of the pushes of its types as UTF-8 text. */
abstract class AbsStringDiPushListener : AbsBytesDiPushListener() {

    final override fun onReceived(data: ByteArray) {
        onReceived(String(data, Charsets.UTF_8))
    }

    abstract fun onReceived(msg: String)
}
