package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner

/**
 * Each call builds a new listener; no instance is cached or shared here.
 */
internal object Hundredthirtysixqveafzck2Closure4 : () -> HhDmcDiPushListenerInner {
    override fun invoke(): HhDmcDiPushListenerInner {
        return HhDmcDiPushListenerInner()
    }
}
