package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

/**
 * Each call builds a new listener; no instance is cached or shared here.
 */
internal object Hundredthirtysixqveafzck2Closure3 : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}
