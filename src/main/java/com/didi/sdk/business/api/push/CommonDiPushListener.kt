package com.didi.sdk.business.api.push

import com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze

@hundredthirtysixfpxze
interface CommonDiPushListener {

    @Throws(Throwable::class)
    fun onReceived(msg: String?)

    fun getTargetMsgType(): Int
}
