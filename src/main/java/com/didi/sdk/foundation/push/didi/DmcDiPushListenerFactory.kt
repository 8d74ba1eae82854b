/*
 * Function object whose every call builds and returns a new DmcDiPushListenerInner instance.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner

internal object DmcDiPushListenerFactory : () -> DmcDiPushListenerInner {
    override fun invoke(): DmcDiPushListenerInner {
        return DmcDiPushListenerInner()
    }
}
