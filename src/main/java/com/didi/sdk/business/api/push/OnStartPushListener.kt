package com.didi.sdk.business.api.push

import com.didichuxing.foundation.hundredthirtysixfpxze.hundredthirtysixqveafzck.hundredthirtysixfpxze

@hundredthirtysixfpxze
interface OnStartPushListener {

    fun onStartPush(isOffline: Boolean)
}
