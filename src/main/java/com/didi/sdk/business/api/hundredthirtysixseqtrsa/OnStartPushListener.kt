package com.didi.sdk.business.api.hundredthirtysixseqtrsa

import com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze

@hundredthirtysixfpxze
interface OnStartPushListener {

    fun onStartPush(isOffline: Boolean)
}
