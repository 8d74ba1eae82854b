/*
 * Function object whose every call builds and returns a new CommonDiPushListenerInner instance.
 */
package com.didi.sdk.foundation.push.didi

import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner

internal object CommonDiPushListenerFactory : () -> CommonDiPushListenerInner {
    override fun invoke(): CommonDiPushListenerInner {
        return CommonDiPushListenerInner()
    }
}
