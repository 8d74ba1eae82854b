package com.didi.sdk.business.api.hundredthirtysixseqtrsa

import com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze

@hundredthirtysixfpxze
interface CommonDiPushListener {

    @Throws(Throwable::class)
    fun onReceived(msg: String?)

    fun getTargetMsgType(): Int
}
